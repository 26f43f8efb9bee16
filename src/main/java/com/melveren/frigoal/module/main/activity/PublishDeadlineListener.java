/*
 * Validates a deadline chosen in the date picker and stores it in the activity's remark field. The
 * picked value is completed to a full hour, parsed with the activity's date format and compared
 * with the current time. A rejected pick clears remark and shows a toast, while a valid one is
 * shown in the duration text.
 */
package com.melveren.frigoal.module.main.activity;

import android.graphics.Typeface;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.view.DateSelectListener;
import com.melveren.frigoal.common.view.ToastUtils;

import java.text.ParseException;
import java.util.Date;

final class PublishDeadlineListener implements DateSelectListener {

    private final PublishTargetActivity activity;

    PublishDeadlineListener(PublishTargetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(String date) {
        // Appends minutes and seconds to the picked hour text; the result must match dateFormat,
        // or parse throws and remark keeps this unchecked value.
        activity.remark = date + ":00:00";
        try {
            Date end = activity.dateFormat.parse(activity.remark);
            Date start = new Date();
            long endTime = end.getTime();
            long startTime = start.getTime();
            // Whole days left, truncated at 86,400,000 ms per day, so 364.9 days yields 364 and
            // still passes the one-year check.
            int day = (int) ((endTime - startTime) / (1000 * 60 * 60 * 24));
            if (endTime <= startTime) {
                ToastUtils.show("目标截止时间应大于当前时间");
                activity.remark = null;
            } else if (endTime > startTime && day >= 365) {
                activity.remark = null;
                ToastUtils.show("目标持续时间不能超过一年");
            } else {
                activity.durationText.setText(activity.remark);
            }
            // The text style is reset even when the pick was rejected.
            activity.durationText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            activity.durationText.setTextColor(activity.getResources().getColor(R.color.word_common_color_main));
            activity.durationText.setTextSize(16);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Records which reminder schedule radio button is checked as the activity's notifyType.
 */
package com.melveren.frigoal.module.my;

import android.widget.RadioGroup;

import com.melveren.frigoal.R;

final class TargetNotifyClockCheckListener implements RadioGroup.OnCheckedChangeListener {
    final TargetNotiflyClockActivity activity;

    TargetNotifyClockCheckListener(TargetNotiflyClockActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // rb_everyday maps to 0, rb_close to 1 and rb_weekday to 2; any other id, including -1
        // when nothing is checked, leaves notifyType unchanged.
        if (group.getCheckedRadioButtonId() == R.id.rb_everyday)
            this.activity.notifyType = 0;
        else if (group.getCheckedRadioButtonId() == R.id.rb_close)
            this.activity.notifyType = 1;
        else if (group.getCheckedRadioButtonId() == R.id.rb_weekday)
            this.activity.notifyType = 2;
    }
}

/*
 * Applies a picked constellation value. The label shows its zodiac name at once, and the value is
 * then saved to the member profile.
 */
package com.melveren.frigoal.module.my;

import com.melveren.frigoal.common.utils.CommonUtils;
import com.melveren.frigoal.common.view.MyDetailIntCallback;

final class MyDetailPickerListener implements MyDetailIntCallback {

    final MyDetailActivity activity;

    MyDetailPickerListener(MyDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onValueSelected(int value)
    {
        this.activity.constellationText.setText(CommonUtils.getZodiacName(value));
        // The value goes as the fifth argument, with the current sex kept and the other fields
        // empty.
        this.activity.appLogic.getContactManager().getUserService().updateMemberDetail("", this.activity.getLoginUser().getSex(), "", "", Integer.toString(value), "", this.activity);
    }
}

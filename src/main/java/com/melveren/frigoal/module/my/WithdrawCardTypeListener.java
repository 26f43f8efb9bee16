/*
 * Starts adding a withdrawal card of the chosen kind. Choice 1 or 2 logs event 6002 or 6003, then
 * opens AddWithDrawCardActivity with that same number and the activity's type. Other choices do
 * nothing.
 */
package com.melveren.frigoal.module.my;

import com.melveren.frigoal.common.utils.ActivityUtils;
import com.melveren.frigoal.common.view.ChoiceCallback;

final class WithdrawCardTypeListener implements ChoiceCallback{
    final OutMyMoneyActivity activity;

    WithdrawCardTypeListener(OutMyMoneyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onChoice(int choice)
    {
        switch (choice)
        {
            case 1:
                ActivityUtils.onEvent(this.activity, 6002);
                AddWithDrawCardActivity.start(this.activity, 1, activity.type);
                return;
            case 2:
                ActivityUtils.onEvent(this.activity, 6003);
                AddWithDrawCardActivity.start(this.activity, 2, activity.type);
                return;
        }
    }
}

/*
 * Confirm handler on a user's target list; it closes the dialog and asks the target service to
 * unfollow the shown user, with the activity receiving the result.
 */
package com.melveren.frigoal.module.main.activity;

import android.content.DialogInterface;

final class TargetDeleteListener implements DialogInterface.OnClickListener {

    private final HeTargetListActivity activity;

    TargetDeleteListener(HeTargetListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        dialog.cancel();
        activity.appLogic.getContactManager().getTargetService().unfollow(activity.user.getId(), activity);
    }
}

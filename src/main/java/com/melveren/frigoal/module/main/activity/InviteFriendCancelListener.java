/*
 * Cancel button handler for a dialog on the invite-friend screen; it only closes the dialog and
 * leaves the activity as it is.
 */
package com.melveren.frigoal.module.main.activity;

import android.content.DialogInterface;

final class InviteFriendCancelListener implements DialogInterface.OnClickListener {

    private final InvateFriendActivity activity;

    InviteFriendCancelListener(InvateFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        dialog.cancel();
    }
}

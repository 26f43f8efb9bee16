/*
 * Dismiss button handler for a dialog on the publish screen; it closes the dialog and changes
 * nothing else in the activity.
 */
package com.melveren.frigoal.module.main.activity;

import android.content.DialogInterface;

final class PublishDismissListener implements DialogInterface.OnClickListener {
    private final PublishTargetActivity activity;

    PublishDismissListener(PublishTargetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        dialog.cancel();
    }
}

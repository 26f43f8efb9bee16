/*
 * Cancel button handler for a dialog on the publish screen; it closes the dialog and leaves the
 * activity and its cached target as they are.
 */
package com.melveren.frigoal.module.main.activity;

import android.content.DialogInterface;

final class PublishCancelListener implements DialogInterface.OnClickListener {
    private final PublishTargetActivity activity;

    PublishCancelListener(PublishTargetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        dialog.cancel();
    }
}

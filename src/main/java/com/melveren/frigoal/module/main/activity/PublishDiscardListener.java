/*
 * Discard button handler for the publish screen; it resets the cached target id to 0, closes the
 * dialog and finishes the activity, so a later upload creates a new target instead of updating.
 */
package com.melveren.frigoal.module.main.activity;

import android.content.DialogInterface;

final class PublishDiscardListener implements DialogInterface.OnClickListener {
    private final PublishTargetActivity activity;

    PublishDiscardListener(PublishTargetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.targetCache.setTargetId(0L);
        dialog.dismiss();
        dialog.cancel();
        activity.finish();
    }
}

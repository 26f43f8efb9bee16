/*
 * Closes the daily-limit dialog when its button is pressed, by dismissing it and then cancelling
 * it.
 */
package com.melveren.frigoal.module.main.adapter;

import android.content.DialogInterface;

final class JudgeDialogClickListener implements DialogInterface.OnClickListener {
    JudgeDialogClickListener(final JudgeRequestClickListener listener) {
        this.outer = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        dialog.cancel();
    }

    final JudgeRequestClickListener outer;
}

/*
 * Dialog button handler that dismisses the dialog and then finishes the withdrawal screen, used
 * after a withdrawal request succeeds.
 */
package com.melveren.frigoal.module.my;

import android.content.DialogInterface;

final class ExitDialogListener implements DialogInterface.OnClickListener {

    final WithDrawMoneyActivity activity;

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        dialog.cancel();
        activity.finish();
    }

    ExitDialogListener(final WithDrawMoneyActivity activity) {
        this.activity = activity;
    }
}

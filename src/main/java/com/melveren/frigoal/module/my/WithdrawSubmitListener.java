/*
 * Closes the current dialog, then shows the pay password dialog on the withdraw screen.
 */
package com.melveren.frigoal.module.my;

import android.content.DialogInterface;

final class WithdrawSubmitListener implements DialogInterface.OnClickListener {
    final WithDrawMoneyActivity listener;

    WithdrawSubmitListener(WithDrawMoneyActivity activity){
        this.listener = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        dialogInterface.cancel();

        // The first dialog is dismissed before this call, so the two dialogs are not stacked.
        listener.showPayPasswordDialog();
    }
}

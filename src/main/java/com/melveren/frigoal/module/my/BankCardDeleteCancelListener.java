/*
 * Closes the bank-card delete confirmation without deleting anything.
 */
package com.melveren.frigoal.module.my;

import android.content.DialogInterface;

final class BankCardDeleteCancelListener implements DialogInterface.OnClickListener {
    final BankCardLongClickListener listener;

    BankCardDeleteCancelListener(BankCardLongClickListener targeImgCardLongClickListener){
        this.listener = targeImgCardLongClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // cancel() also fires any cancel listener set on the dialog, in addition to closing it.
        dialogInterface.dismiss();
        dialogInterface.cancel();
    }
}

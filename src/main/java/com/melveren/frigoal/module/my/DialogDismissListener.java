/*
 * Closes a dialog on the withdraw screen by dismissing and cancelling it, with no other effect.
 */
package com.melveren.frigoal.module.my;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener  {
    final WithDrawMoneyActivity listener;

    DialogDismissListener(WithDrawMoneyActivity activity){
        this.listener = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        dialogInterface.cancel();
    }
}

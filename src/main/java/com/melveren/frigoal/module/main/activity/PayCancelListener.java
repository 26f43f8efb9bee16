/*
 * Cancel button handler for the payment dialog; it closes the dialog, starts no payment and leaves
 * the pay screen open.
 */
package com.melveren.frigoal.module.main.activity;

import android.content.DialogInterface;

final class PayCancelListener implements DialogInterface.OnClickListener {
    private final PayTargetMoneyActivity activity;

    PayCancelListener(PayTargetMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        dialog.cancel();
    }
}

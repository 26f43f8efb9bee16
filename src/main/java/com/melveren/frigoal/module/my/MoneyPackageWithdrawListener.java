/*
 * Closes the dialog on the money package screen, then opens OutMyMoneyActivity with the "withdraw"
 * argument.
 */
package com.melveren.frigoal.module.my;

import android.content.DialogInterface;

final class MoneyPackageWithdrawListener implements DialogInterface.OnClickListener {

    final MyMoneyPackageActivity activity;

    MoneyPackageWithdrawListener(MyMoneyPackageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which)
    {
        dialogInterface.dismiss();
        dialogInterface.cancel();
        OutMyMoneyActivity.start(this.activity, "withdraw");
    }
}

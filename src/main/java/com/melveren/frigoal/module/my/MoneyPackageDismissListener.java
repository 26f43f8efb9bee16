/*
 * Closes a dialog on MyMoneyPackageActivity without any other action.
 */
package com.melveren.frigoal.module.my;

import android.content.DialogInterface;

final class MoneyPackageDismissListener implements DialogInterface.OnClickListener {
    final MyMoneyPackageActivity activity;

    MoneyPackageDismissListener(MyMoneyPackageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which)
    {
        // cancel() also fires any cancel listener set on the dialog.
        dialogInterface.dismiss();
        dialogInterface.cancel();
    }
}

/*
 * Closes the dialog and opens SetPayPwdActivity, carrying the typed amount, the chosen card and a
 * tip string.
 */
package com.melveren.frigoal.module.my;

import android.content.DialogInterface;

import com.melveren.frigoal.R;

final class WithdrawPwdConfirmListener implements DialogInterface.OnClickListener  {
    final WithDrawMoneyActivity listener;

    WithdrawPwdConfirmListener(WithDrawMoneyActivity activity) {
        this.listener = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        dialogInterface.cancel();

        // The result comes back under request code 1002; 3 is passed through as given.
        SetPayPwdActivity.startForBankDetail(listener,
                1002,
                listener.et_inputpw_money.getText().toString(),
                3,
                listener.detail,
                listener.getString(R.string.withdraw_pwd_tip2));
    }
}

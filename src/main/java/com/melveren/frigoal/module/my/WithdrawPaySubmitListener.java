/*
 * Submits a withdrawal once the pay password is entered. It closes the dialog, checks the password
 * and hashes it with MD5. It then sends the amount, the card's type, name and account, and the
 * hash to the target service.
 */
package com.melveren.frigoal.module.my;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.melveren.frigoal.common.utils.Md5Utils;
import com.melveren.frigoal.common.view.InputDialogBuilder;
import com.melveren.frigoal.common.view.ToastUtils;

final class WithdrawPaySubmitListener implements DialogInterface.OnClickListener {
    final WithDrawMoneyActivity listener;

    WithdrawPaySubmitListener(WithDrawMoneyActivity activity){
        this.listener = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        dialogInterface.cancel();

        // The password is read from the static InputDialogBuilder.input, so the input dialog must
        // already exist when this runs.
        String payPassword = InputDialogBuilder.input.getInput();
        // Fewer than six characters, e.g. "12345", stops here with a toast; six or more pass.
        if (TextUtils.isEmpty(payPassword) || payPassword.length() < 6) {
            ToastUtils.show("请输入6位支付密码");
            return;
        }
        payPassword = Md5Utils.md5(payPassword);
        listener.showLoadingDialog("正在提交...");
        // A non-numeric amount makes parseDouble throw NumberFormatException before any request is
        // sent.
        listener.appLogic.getContactManager().getTargetService().withdraw(Double.parseDouble(listener.et_inputpw_money.getText().toString()),
                listener.detail.getType(), listener.detail.getName(),
                listener.detail.getAccount(), payPassword , listener);
    }
}

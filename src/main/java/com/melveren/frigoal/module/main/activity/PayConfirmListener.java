/*
 * Confirm button handler for the pay-password dialog; it reads the typed password and checks its
 * length, and if it passes, sends the MD5 of the password with the target id and amount to the
 * target service.
 */
package com.melveren.frigoal.module.main.activity;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.melveren.frigoal.common.utils.Md5Utils;
import com.melveren.frigoal.common.view.InputDialogBuilder;
import com.melveren.frigoal.common.view.ToastUtils;

final class PayConfirmListener implements DialogInterface.OnClickListener {
    private final PayTargetMoneyActivity activity;
    private final long targetId;

    PayConfirmListener(PayTargetMoneyActivity activity, long targetId) {
        this.activity = activity;
        this.targetId = targetId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        dialog.cancel();
        // Reads from the shared static input of InputDialogBuilder, so the dialog built there must
        // be the one being confirmed.
        String password = InputDialogBuilder.input.getInput();
        // Only empty or under-six-character input is rejected; the dialog is already closed at
        // this point, so the user has to open it again.
        if (TextUtils.isEmpty(password) || password.length() < 6) {
            ToastUtils.show("请输入6位支付密码");
        } else {
            String md5Pwd = Md5Utils.md5(password);
            activity.showLoadingDialog("正在支付");
            // The activity itself is passed as the callback that receives the pay result.
            activity.appLogic.getContactManager().getTargetService().pay(targetId, md5Pwd, activity.money, activity);
        }
    }
}

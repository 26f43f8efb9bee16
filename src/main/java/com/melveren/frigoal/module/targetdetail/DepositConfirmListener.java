/*
 * Checks the deposit amount typed into an info dialog before payment starts. Empty text, or an
 * amount that parses below 1, shows a toast and shows the dialog again. Otherwise the dialog is
 * closed and PayTargetMoneyActivity starts with the target's content, the typed amount and the
 * target id as text.
 */
package com.melveren.frigoal.module.targetdetail;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.melveren.frigoal.common.view.InfoDialogBuilder;
import com.melveren.frigoal.common.view.ToastUtils;
import com.melveren.frigoal.module.main.activity.PayTargetMoneyActivity;
import com.melveren.frigoal.common.utils.StringUtils;

final class DepositConfirmListener implements android.content.DialogInterface.OnClickListener {
   final HeTargetDetailActivity activity;
   private final InfoDialogBuilder dialog;

   DepositConfirmListener(HeTargetDetailActivity activity, InfoDialogBuilder dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      if(TextUtils.isEmpty(this.dialog.getMessageText())) {
         ToastUtils.show("请输入押金金额");
         this.dialog.create().show();
      } else if(StringUtils.parseDouble(this.dialog.getMessageText(), -1) < 1.0D) {
         ToastUtils.show("押金范围:1-100000元，请重新输入");
         this.dialog.create().show();
      } else {
         dialogInterface.dismiss();
         dialogInterface.cancel();
         PayTargetMoneyActivity.start(this.activity, this.activity.target.getContent(), this.dialog.getMessageText(), "" + this.activity.target.getTargetId(), null);
      }

   }
}

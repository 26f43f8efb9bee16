/*
 * Deletes the bank card chosen in the confirmation dialog. It closes the dialog, shows a loading
 * dialog and then asks the target service to delete the card by its id.
 */
package com.melveren.frigoal.module.my;

import android.content.DialogInterface;

import com.melveren.frigoal.common.bean.BankDetail;

final class BankCardDeleteConfirmListener implements DialogInterface.OnClickListener {
    final BankCardLongClickListener listener;

    private final BankDetail bankDetail;
    BankCardDeleteConfirmListener(BankCardLongClickListener targeImgCardLongClickListener,BankDetail bankDetail){
        this.listener = targeImgCardLongClickListener;
        this.bankDetail=bankDetail;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        dialogInterface.cancel();
        listener.activity.showLoadingDialog("正在删除");
        // The owning activity is passed as the callback for the deletion result.
        listener.activity.appLogic.getContactManager().getTargetService().deleteBankCard(this.bankDetail.getId(), listener.activity);
    }
}

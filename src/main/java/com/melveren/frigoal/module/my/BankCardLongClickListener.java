/*
 * A long press on a bank card asks for confirmation before deleting it, with
 * BankCardDeleteCancelListener and BankCardDeleteConfirmListener on the two dialog buttons.
 */
package com.melveren.frigoal.module.my;

import android.view.View;
import android.widget.AdapterView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.bean.BankDetail;
import com.melveren.frigoal.common.view.ConfirmDialogBuilder;

final class BankCardLongClickListener implements AdapterView.OnItemLongClickListener {
    final OutMyMoneyActivity activity;

    BankCardLongClickListener(OutMyMoneyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView parent, View view, int position, long id)
    {
        // The same one-row offset as the item click applies: position 1 is the first card.
        BankDetail bankDetail = (BankDetail)this.activity.adapter.getItems().get(position - 1);
        ConfirmDialogBuilder dialogBuilder = new ConfirmDialogBuilder(this.activity);
        dialogBuilder.setMessage("确定删除该帐户信息");
        BankCardDeleteCancelListener cancelListener = new BankCardDeleteCancelListener(this);
        BankCardDeleteConfirmListener confirmListener = new BankCardDeleteConfirmListener(this, bankDetail);
        // The positive button, labelled str_security_skip, only closes the dialog; the negative
        // one, labelled str_sure, performs the delete.
        dialogBuilder.setPositiveButton(R.string.str_security_skip, cancelListener);
        dialogBuilder.setNegativeButton(R.string.str_sure, confirmListener);
        dialogBuilder.show();
        // Returning false reports the long press as not consumed.
        return false;
    }
}

/*
 * Picking a bank card hands that card to the withdraw screen. The card is sent as message 1001 to
 * a Handler cached under WithDrawMoneyActivity.TAG, and also to a newly started
 * WithDrawMoneyActivity, after which the card list closes.
 */
package com.melveren.frigoal.module.my;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.melveren.frigoal.common.bean.BankDetail;

final class BankCardItemClickListener implements AdapterView.OnItemClickListener {
    final OutMyMoneyActivity activity;

    BankCardItemClickListener(OutMyMoneyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // position - 1 skips the list's first row, which is not a card, e.g. position 1 maps to
        // item 0.
        BankDetail bankDetail = (BankDetail)this.activity.adapter.getItems().get(position - 1);
        // Precondition: a Handler must be cached under WithDrawMoneyActivity.TAG, otherwise
        // sendMessage below is called on null.
        Message message = new Message();
        message.what = 1001;
        Bundle bundle = new Bundle();
        bundle.putSerializable("bankDetail", bankDetail);
        message.setData(bundle);
        ((Handler)this.activity.appLogic.getCache().get(WithDrawMoneyActivity.TAG)).sendMessage(message);
        WithDrawMoneyActivity.start(this.activity, bankDetail);
        this.activity.finish();
    }
}

/*
 * Runnable that performs an Alipay PayTask payment and reports the result string to a Handler.
 * PayTask.pay waits for the payment to finish, so this must run off the main thread.
 * WxPayHelper.payAlipay does this by starting the task on a new Thread. The Handler then receives
 * the message on its own looper.
 */
package com.melveren.frigoal.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

final class AlipayTask implements Runnable
{
    AlipayTask(final Activity activity, final String orderInfo, final String money, final String whichPay,
        final int alipayFlag, final Handler handler)
    {
        super();
        this.activity = activity;
        this.orderInfo = orderInfo;
        this.money = money;
        this.whichPay = whichPay;
        this.alipayFlag = alipayFlag;
        this.handler = handler;
    }
    
    @Override
    public final void run()
    {
        final String result = new PayTask(activity).pay(orderInfo);
        final Message msg = new Message();
        // When money is present it must parse as an int. For example, "30" gives arg1 = 30, while
        // "30.5" throws NumberFormatException on this worker thread, and no message is sent.
        // whichPay travels in the bundle under the "money" key.
        if (!TextUtils.isEmpty(money))
        {
            final Bundle bd = new Bundle();
            bd.putString("money", whichPay);
            msg.setData(bd);
            msg.arg1 = Integer.parseInt(money);
        }
        // what carries the caller's flag so the Handler can tell this result apart; obj holds
        // PayTask's raw result string.
        msg.what = alipayFlag;
        msg.obj = result;
        handler.sendMessage(msg);
    }
    
    private final Activity activity;
    private final Handler handler;
    private final int alipayFlag;
    private final String money;
    private final String orderInfo;
    private final String whichPay;
}

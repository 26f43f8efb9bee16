/*
 * Handles messages posted back from a payment flow. Message 1 carries a raw result string that
 * PayResult parses. A success status clears the cached target, refreshes app data, sets a result
 * code, opens the invite-friend screen with the same target, content and amount, and closes the
 * pay screen. Message 2 only shows its payload in a toast.
 */
package com.melveren.frigoal.module.main.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.melveren.frigoal.common.pay.PayResult;
import com.melveren.frigoal.common.view.ToastUtils;

final class PayResultHandler extends Handler {
    private final PayTargetMoneyActivity activity;

    PayResultHandler(PayTargetMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                // msg.obj must be a String here, otherwise the cast throws.
                PayResult payResult = new PayResult((String) msg.obj);
                String resultInfo = payResult.getResultStatus();
                // resultStatus 为9000代表支付成功
                if (TextUtils.equals(resultInfo, "9000")) {
                    activity.helper.setTargetId(0L);
                    activity.appLogic.notifyRefresh();
                    activity.setResult(1009);
                    // Started before finish, so the invite screen takes the place of the pay
                    // screen.
                    InvateFriendActivity.start(activity, activity.targetId, activity.content, activity.money, "main");
                    activity.finish();
                } else {
                    // "8000"代表支付结果还在确认中
                    if (TextUtils.equals(resultInfo, "8000")) {
                        ToastUtils.show("支付结果确认中");
                    } else {
                        ToastUtils.show("支付失败");
                    }
                }
                break;
            }
            case 2: {
                String info = "检查结果为：" + msg.obj;
                ToastUtils.show(info);
                break;
            }
        }
    }
}

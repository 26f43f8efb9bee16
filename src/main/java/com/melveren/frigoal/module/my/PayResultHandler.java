/*
 * Turns payment messages into user feedback on the package payment screen. Message 1 parses a
 * payment result string and acts on its status. Message 2 shows a check result, and any other
 * message is ignored.
 */
package com.melveren.frigoal.module.my;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.melveren.frigoal.common.pay.PayResult;
import com.melveren.frigoal.common.utils.ActivityUtils;
import com.melveren.frigoal.common.view.ToastUtils;

final class PayResultHandler extends Handler {
    final  PayMypackageActivity activity;

    PayResultHandler(PayMypackageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch (message.what)
        {
            default:
                return;
            case 1:
                // Status "9000" is treated as success and "8000" as pending; anything else,
                // including a null status, falls through to the failure toast.
                String str = new PayResult((String)message.obj).getResultStatus();
                if (TextUtils.equals(str, "9000"))
                {
                    ToastUtils.show("支付成功");
                    ActivityUtils.onEvent(this.activity, 5004);
                    // On success, the login user is passed to notifyLoginUser before the screen
                    // finishes.
                    activity.appLogic.notifyLoginUser(activity.getLoginUser());
                    activity.finish();
                    return;
                }
                if (TextUtils.equals(str, "8000"))
                {
                    ToastUtils.show("支付结果确认中");
                    return;
                }
                ToastUtils.show("支付失败");
                return;
            // Case 2 leaves the switch and reaches the toast below, which prefixes message.obj.
            case 2:
        }
        String str = "检查结果为：" + message.obj;
        ToastUtils.show(str);
    }
}

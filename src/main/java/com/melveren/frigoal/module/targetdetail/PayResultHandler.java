/*
 * Handler that turns payment messages into toasts: what 2 shows the check result text, and what 1
 * parses the message string as a PayResult and reacts to its status.
 */
package com.melveren.frigoal.module.targetdetail;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.melveren.frigoal.common.pay.PayResult;
import com.melveren.frigoal.common.view.ToastUtils;

final class PayResultHandler extends Handler {
	final PayPersonActivity activity;

	PayResultHandler(PayPersonActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 2: // 检查结果
			String checkResult = "检查结果为：" + message.obj;
			ToastUtils.show(checkResult);
			break;

		case 1: // 返回的调用结果
			String payResult = new PayResult((String) message.obj).getResultStatus();
			// Status 9000 counts as success and closes the pay screen, 8000 only reports that
			// confirmation is pending, and any other status reports failure.
			if (TextUtils.equals(payResult, "9000")) {
				ToastUtils.show("打赏成功!");
				activity.finish();
			} else {
				if (TextUtils.equals(payResult, "8000")) {
					ToastUtils.show("支付结果确认中");
				} else {
					ToastUtils.show("支付失败");
				}
			}
			break;
		default:
			break;
		}
	}
}

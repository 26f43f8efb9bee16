/*
 * Handles confirmation of the pay-password dialog by closing it and reading the typed password
 * from the static InputDialogBuilder input. An accepted password is MD5-hashed, and a loading
 * dialog is shown. The cash payment is then sent with the activity's amount and remark text, and
 * the activity is the listener for the result.
 */
package com.melveren.frigoal.module.targetdetail;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.melveren.frigoal.common.utils.ActivityUtils;
import com.melveren.frigoal.common.utils.Md5Utils;
import com.melveren.frigoal.common.view.InputDialogBuilder;
import com.melveren.frigoal.common.view.ToastUtils;

final class PayPasswordConfirmListener implements DialogInterface.OnClickListener {
	private final long targetId;
	final PayPersonActivity activity;

	PayPasswordConfirmListener(PayPersonActivity activity, long targetId) {
		this.activity = activity;
		this.targetId = targetId;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();
		dialogInterface.cancel();
		String payText = InputDialogBuilder.input.getInput();
		// Empty text, or fewer than 6 characters such as 5 digits, stops here with a prompt,
		// before any hashing or service call.
		if (TextUtils.isEmpty(payText) || payText.length() < 6) {
			ToastUtils.show("请输入6位支付密码");
			return;
		}
		payText = Md5Utils.md5(payText);
		activity.showLoadingDialog("正在支付");
		ActivityUtils.onEvent(activity, 11012);
		activity.appLogic.getContactManager().getTargetService()
				.cashPayPerson(targetId, payText, activity.amountEdit.getText().toString(),
						activity.remarkView.getText().toString(), activity);
	}
}

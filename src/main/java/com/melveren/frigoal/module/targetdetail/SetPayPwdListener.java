/*
 * Dialog button handler that closes the dialog and opens SetPayPwdActivity for the activity's
 * target, passing the id as a string, the given pay-password text, the fixed values 1003 and 3,
 * and the set-pay-password title.
 */
package com.melveren.frigoal.module.targetdetail;

import android.content.DialogInterface;

import com.melveren.frigoal.R;
import com.melveren.frigoal.module.my.SetPayPwdActivity;

final class SetPayPwdListener implements DialogInterface.OnClickListener {
	final PayPersonActivity activity;
	private final String payPwdText;

	SetPayPwdListener(PayPersonActivity activity, String payPwdText) {
		this.activity = activity;
		this.payPwdText = payPwdText;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();
		dialogInterface.cancel();
		SetPayPwdActivity.startForTarget(activity, activity.targetId + "",
				1003, payPwdText, 3,
				activity.getString(R.string.member_set_pay_password_title));
	}
}

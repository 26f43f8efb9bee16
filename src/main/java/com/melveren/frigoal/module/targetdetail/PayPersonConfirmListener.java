/*
 * First confirm step of paying a person: the dialog is closed, then the activity shows the
 * pay-password dialog for the same target id, which goes on with the payment.
 */
package com.melveren.frigoal.module.targetdetail;

import android.content.DialogInterface;

final class PayPersonConfirmListener implements DialogInterface.OnClickListener {
	private final long targetId;
	final PayPersonActivity activity;

	PayPersonConfirmListener(PayPersonActivity activity, long targetId) {
		this.activity = activity;
		this.targetId = targetId;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();
		dialogInterface.cancel();
		activity.showPayPasswordDialog(targetId);
	}
}

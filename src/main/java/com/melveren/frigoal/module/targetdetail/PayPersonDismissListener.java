/*
 * Cancel-button handler for the pay-person dialogs that closes the dialog by dismissing and
 * cancelling it and changes no activity state.
 */
package com.melveren.frigoal.module.targetdetail;

import android.content.DialogInterface;

final class PayPersonDismissListener implements DialogInterface.OnClickListener {
	final PayPersonActivity activity;

	PayPersonDismissListener(PayPersonActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();
		dialogInterface.cancel();
	}
}

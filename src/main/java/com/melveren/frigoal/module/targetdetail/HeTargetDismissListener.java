/*
 * Dialog button handler that closes the dialog by dismissing and then cancelling it, whichever
 * button was pressed.
 */
package com.melveren.frigoal.module.targetdetail;

import android.content.DialogInterface;

final class HeTargetDismissListener implements DialogInterface.OnClickListener {
	final HeTargetDetailActivity activity;

	HeTargetDismissListener(HeTargetDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();
		dialogInterface.cancel();
	}
}

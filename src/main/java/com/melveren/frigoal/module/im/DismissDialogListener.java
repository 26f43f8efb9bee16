/*
 * Dialog button listener for AtmeLikeMsgActivity that closes the dialog it belongs to and does
 * nothing else.
 */
package com.melveren.frigoal.module.im;

import android.content.DialogInterface;

final class DismissDialogListener implements android.content.DialogInterface.OnClickListener {
	
	final AtmeLikeMsgActivity activity;

	DismissDialogListener(AtmeLikeMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		dialog.cancel();
	}
	
}

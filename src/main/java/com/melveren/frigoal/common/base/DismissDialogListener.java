/*
 * Dialog button listener that only dismisses and cancels its own dialog; it serves as the
 * pay-password prompt's close button.
 */
package com.melveren.frigoal.common.base;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener{
	final BaseActivity activity ;
	DismissDialogListener(BaseActivity activity){
		this.activity = activity ;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		dialog.cancel();	
	}

}

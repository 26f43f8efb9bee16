package com.melveren.frigoal.common.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

/**
 * Runs a dialog builder's button messages on the main thread: a button's message calls its
 * listener with the button, message 1 dismisses the dialog.
 */
final class ConfirmDialogHandler extends Handler {

	private final Dialog dialog;

	ConfirmDialogHandler(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case DialogInterface.BUTTON_POSITIVE:
		case DialogInterface.BUTTON_NEGATIVE:
		case DialogInterface.BUTTON_NEUTRAL:
			((DialogInterface.OnClickListener) msg.obj).onClick(dialog, msg.what);
			break;
		case 1:
			((Dialog) msg.obj).dismiss();
			break;
		}
	}
}

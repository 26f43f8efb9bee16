package com.melveren.frigoal.module.im;

import android.content.DialogInterface;

import com.melveren.frigoal.common.base.BaseActivity;

/**
 * Dialog button that only closes the dialog.
 */
final class DismissListener implements DialogInterface.OnClickListener {

	final BaseActivity activity;

	DismissListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

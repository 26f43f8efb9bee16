/*
 * Button handler for BaseFragmentActivity's relogin dialog: it closes the dialog, logs out through
 * LogicManager, opens LoginActivity and finishes the host, in that order.
 */
package com.melveren.frigoal.common.base;

import android.content.DialogInterface;
import android.content.Intent;

import com.melveren.frigoal.module.account.LoginActivity;

final class FragmentLogoutDialogListener implements DialogInterface.OnClickListener{
	final BaseFragmentActivity activity ;
	FragmentLogoutDialogListener(BaseFragmentActivity activity){
		this.activity = activity ;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		dialog.cancel();
		activity.appLogic.logout() ;
		Intent login = new Intent(activity, LoginActivity.class);
	    activity.startActivity(login);
		activity.finish() ;
	}
}

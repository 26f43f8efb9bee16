/*
 * Confirm button for deleting a notice in AtmeLikeMsgActivity. It closes the dialog, then asks the
 * contact manager's target service to delete the notification by myAbout's id, passing the
 * activity along.
 */
package com.melveren.frigoal.module.im;

import android.content.DialogInterface;

import com.melveren.frigoal.common.bean.MyAbout;

final class ConfirmDeleteListener implements android.content.DialogInterface.OnClickListener {
	
	final AtmeLikeMsgActivity activity;

	private final MyAbout myAbout;

	ConfirmDeleteListener(AtmeLikeMsgActivity activity, MyAbout myAbout) {
		this.activity = activity;
		this.myAbout = myAbout;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		dialog.cancel();
		
		activity.appLogic.getContactManager().getTargetService().deleteNotification(myAbout.getId(), activity);
	}
	
}

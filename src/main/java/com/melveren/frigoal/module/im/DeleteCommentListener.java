package com.melveren.frigoal.module.im;

import android.content.DialogInterface;

import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.common.bean.MyAbout;
import com.melveren.frigoal.logic.service.ServiceListener;

/**
 * Delete button of the comment and notice dialogs: closes the dialog, then deletes the
 * notification by its id; the screen hears the answer.
 */
final class DeleteCommentListener implements DialogInterface.OnClickListener {

	final BaseActivity activity;
	private final MyAbout myAbout;

	DeleteCommentListener(BaseActivity activity, MyAbout myAbout) {
		this.activity = activity;
		this.myAbout = myAbout;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.appLogic.getContactManager().getTargetService().deleteNotification(myAbout.getId(), (ServiceListener) activity);
	}
}

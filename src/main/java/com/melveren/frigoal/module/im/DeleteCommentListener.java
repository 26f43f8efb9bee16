package com.melveren.frigoal.module.im;

import android.content.DialogInterface;

import com.melveren.frigoal.common.bean.MyAbout;

/**
 * Delete button of the comment dialog: closes the dialog, then deletes the notification by its id.
 */
final class DeleteCommentListener implements DialogInterface.OnClickListener {

	final CommentMeMsgActivity activity;
	private final MyAbout myAbout;

	DeleteCommentListener(CommentMeMsgActivity activity, MyAbout myAbout) {
		this.activity = activity;
		this.myAbout = myAbout;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.appLogic.getContactManager().getTargetService().deleteNotification(myAbout.getId(), activity);
	}
}

/*
 * Turns a service result carrying a User into a chat notification. serviceSuccess saves the User,
 * sets the builder's ticker to the sender's name and the message text, attaches an intent that
 * opens MainActivity, and posts through the activity's notificationManager. The message, builder,
 * text and face replacement are fixed at construction, so one listener serves one message. The
 * callback and failure methods do not touch the builder, so only a success with a non-null result
 * posts anything.
 */
package com.melveren.frigoal.common.base;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Type;
import com.melveren.frigoal.MainActivity;
import com.melveren.frigoal.common.bean.User;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;

final class MessageNotificationListener implements ServiceListener {
	final BaseFragmentActivity activity;
	private final EMMessage message;
	private final NotificationCompat.Builder notificationBuilder;
	private final String textContent;
	private final String faceReplacement;

	MessageNotificationListener(final BaseFragmentActivity activity, final EMMessage message,
			final NotificationCompat.Builder notificationBuilder, final String textContent,
			final String faceReplacement) {
		this.activity = activity;
		this.message = message;
		this.notificationBuilder = notificationBuilder;
		this.textContent = textContent;
		this.faceReplacement = faceReplacement;
	}

	@Override
	public final void serviceCallback(final ActionTypes actionType, final int flag, final Object obj) {

	}

	@Override
	public final void serviceFailure(final ActionTypes actionType, final Object obj, final int flag) {

	}

	@Override
	public final void serviceSuccess(final ActionTypes actionType, final Object msg, final Object object) {
		if (object == null) {
			return;
		}
		// A result that is not a User throws ClassCastException here, before anything is saved or
		// posted.
		final User user = (User) object;
		com.melveren.frigoal.logic.LogicManager.getInstance().getTaskStore().getUserRepository().save(user);

		// Text messages replace each bracketed token of two or three characters; with
		// faceReplacement "*", "hi [ab]" becomes "hi *".
		if (message.getType() == Type.TXT) {
			// 将 [xx] 形式的表情占位替换掉
			notificationBuilder.setTicker(new StringBuilder(String.valueOf(user.getName())).append(": ").append(textContent.replaceAll(
					"\\[.{2,3}\\]", faceReplacement)).toString());
		} else {
			// 如果不是文本消息
			notificationBuilder.setTicker(new StringBuilder(String.valueOf(user.getName())).append(": ").append(textContent).toString());
		}

		// The request code and the notification id are both 11, so each post replaces the previous
		// one.
		final Intent intent = new Intent(activity, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		final PendingIntent pendingIntent = PendingIntent.getActivity(activity, 11, intent,
				PendingIntent.FLAG_ONE_SHOT);
		notificationBuilder.setContentIntent(pendingIntent);
		// 发送通知
		final Notification notification = notificationBuilder.build();
		activity.notificationManager.notify(11, notification);
		activity.notificationManager.cancel(11);
	}
}

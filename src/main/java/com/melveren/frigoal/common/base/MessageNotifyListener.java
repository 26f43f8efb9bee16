/*
 * Completes a chat notification for a sender that showMessageNotification couldn't find locally.
 * serviceSuccess receives the fetched user and saves it into the user repository that
 * showMessageNotification searches. It then sets the ticker and posts the notification through the
 * activity's notificationManager.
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
import com.melveren.frigoal.logic.LogicManager;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;

final class MessageNotifyListener implements ServiceListener {
	
	final BaseActivity activity ;
	private final EMMessage message ;
	private final NotificationCompat.Builder builder ;
	private final String digest ;
	private final String st2 ;
	MessageNotifyListener(BaseActivity activity ,EMMessage message ,NotificationCompat.Builder builder ,String digest ,String st2){
		this.activity = activity ;
		this.message = message ;
		this.builder = builder ;
		this.digest = digest ;
		this.st2 = st2 ;
	}
	/**
	 * Status callbacks and failures are ignored, so a failed fetch posts nothing.
	 */
	@Override
	public final void serviceCallback(ActionTypes action, int status, Object result) {
		
	}

	@Override
	public final void serviceFailure(ActionTypes action, Object result, int errorCode) {
		
	}

	@Override
	public final void serviceSuccess(ActionTypes action, Object request, Object result) {
		// A null result also posts nothing; a non-null one must be the app's own User bean, or the
		// cast throws ClassCastException.
		if(result!=null){
			User user =  (User)result ;
			LogicManager.getInstance().getTaskStore().getUserRepository().save(user);
			// Same bracket replacement as in BaseActivity, with the fetched user's name in place
			// of the nick.
			if (message.getType() == Type.TXT)
				builder.setTicker(user.getName() + ": "
						+ digest.replaceAll("\\[.{2,3}\\]", st2));
			else
				builder.setTicker(user.getName() + ": " + digest);
			Intent intent = new Intent(activity, MainActivity.class);

			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			PendingIntent pendingIntent = PendingIntent.getActivity(activity, 11, intent, PendingIntent.FLAG_ONE_SHOT);
			
			builder.setContentIntent(pendingIntent);
			Notification notification = builder.build();
			// Id 11 again, so this replaces any earlier notification from either path before the
			// cancel removes it.
			activity.notificationManager.notify(
					11, notification);
			activity.notificationManager.cancel(11);
		}
		
	}
}

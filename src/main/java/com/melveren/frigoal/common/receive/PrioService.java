package com.melveren.frigoal.common.receive;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.melveren.frigoal.R;

/**
 * Keeps the app's process at foreground priority while the app is in the background, with an
 * ongoing notification that brings back the screen the user left. It works once bound
 * (PrioServiceConnection sets instance); unbound, the calls do nothing.
 */
public class PrioService extends Service {

	static PrioService instance;

	public static void onAppForeground() {
		if (instance != null) {
			instance.stopForeground(true);
		}
	}

	public static void onAppBackground(Class activityClass) {
		if (instance != null) {
			Intent intent = new Intent(instance, activityClass).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Notification notification = new NotificationCompat.Builder(instance)
					.setSmallIcon(instance.getApplicationInfo().icon)
					.setContentTitle(instance.getString(R.string.app_name))
					.setContentIntent(PendingIntent.getActivity(instance, 0, intent, PendingIntent.FLAG_IMMUTABLE))
					.build();
			instance.startForeground(1, notification);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		PrioServiceBinder binder = new PrioServiceBinder();
		binder.service = this;
		return binder;
	}
}

/*
 * Turns pass-through push broadcasts into tap-to-open notifications: for action 10001 it decodes
 * the payload bytes to a string, reads its msg, targetId and type fields through JsonUtils, and
 * posts a notification whose tap opens LaunchActivity with those extras. Broadcasts with no
 * extras, another action or a null payload post nothing.
 */
package com.melveren.frigoal.common.receive;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.melveren.frigoal.LaunchActivity;
import com.melveren.frigoal.R;
import com.melveren.frigoal.common.utils.JsonUtils;

public class MessageReceiver extends BroadcastReceiver
{
	NotificationManager notificationManager;
	/**
	 * Static, so the count carries over across receiver instances; after the increment it serves
	 * as both notification id and PendingIntent request code, e.g. 1 then 2, so each notification
	 * keeps its own intent instead of FLAG_UPDATE_CURRENT replacing the extras of an earlier one.
	 */
	private static int notificationCount = 0;

	@Override
	public void onReceive(Context context, Intent intent)
	{
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Bundle bundle = intent.getExtras();
		if (bundle != null)
		{
			Log.d("GetuiSdkDemo", "onReceive() action=" + bundle.getInt("action"));
			// Bundle.getInt returns 0 when action is missing, which falls to default.
			switch (bundle.getInt("action"))
			{
			case 10001:
				// 获取透传数据
				byte[] payload = bundle.getByteArray("payload");

				if (payload != null)
				{
					// Decoded with the platform default charset.
					String data = new String(payload);

					Log.d("GetuiSdkDemo", "Got 获取到的推送消息为:" + data);

					if (context != null)
					{
						notificationCount++;
						NotificationCompat.Builder builder = new NotificationCompat.Builder(context).setSmallIcon(R.drawable.ic_launcher).setWhen(System.currentTimeMillis()).setAutoCancel(true);
						builder.setContentTitle(context.getResources().getString(R.string.app_name));
						builder.setContentText(JsonUtils.getString(data, "msg"));
						Intent intent2 = new Intent(context, LaunchActivity.class);
						// A payload without a numeric targetId leaves out the toTargetId extra; the
						// notification is still posted.
						try
						{
							intent2.putExtra("toTargetId", Long.parseLong(JsonUtils.getString(data, "targetId")));
						}
						catch (NumberFormatException e)
						{
						}
						intent2.putExtra("type", JsonUtils.getString(data, "type"));
						intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						PendingIntent p = PendingIntent.getActivity(context, notificationCount, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
						builder.setContentIntent(p);
						Notification notification = builder.build();
						notificationManager.notify(notificationCount, notification);
					}
				}
				break;

			default:
				break;
			}
		}
	}
}

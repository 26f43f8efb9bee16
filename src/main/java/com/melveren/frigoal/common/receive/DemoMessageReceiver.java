/*
 * Handles Xiaomi push callbacks; of these, only a notification click does anything visible,
 * opening LaunchActivity with the message's targetId parsed to a long and its type copied as a
 * string. The other callbacks return without acting on the message.
 */
package com.melveren.frigoal.common.receive;

import android.content.Context;
import android.content.Intent;

import com.melveren.frigoal.LaunchActivity;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class DemoMessageReceiver extends PushMessageReceiver
{
	// 接收服务器推送的透传消息
	@Override
	public void onReceivePassThroughMessage(Context context, MiPushMessage message)
	{
	}

	@Override
	public void onNotificationMessageArrived(Context context, MiPushMessage message)
	{
	}

	/**
	 * 点击通知后打开LaunchActivity，并传入目标ID和类型
	 */
	@Override
	public void onNotificationMessageClicked(Context context, MiPushMessage message)
	{
		Intent intent = new Intent(context, LaunchActivity.class);
		// Long.parseLong throws NumberFormatException if the targetId extra is missing or not
		// numeric; the activity is then started without a target ID.
		try
		{
			intent.putExtra("toTargetId", Long.parseLong(message.getExtra().get("targetId")));
		}
		catch (NumberFormatException e)
		{
		}
		// Copied without parsing, so the extra is null when the map has no type key.
		intent.putExtra("type", message.getExtra().get("type"));
		// Needed because the context here is not an Activity; Android refuses startActivity from
		// such a context without a new task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	public void onCommandResult(Context context, MiPushCommandMessage message)
	{
	}

	@Override
	public void onReceiveRegisterResult(Context context, MiPushCommandMessage message)
	{
		String command = message.getCommand();
		if ("register".equals(command))
		{
			message.getResultCode();
		}
	}
}

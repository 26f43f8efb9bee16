package com.melveren.frigoal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the alarm that VvliApplication.setAlarm / setDailyAlarm schedule
 * (android.intent.action.ALARM_RECEIVER) and opens AlarmActivity.
 */
public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		context.startActivity(new Intent(context, AlarmActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}

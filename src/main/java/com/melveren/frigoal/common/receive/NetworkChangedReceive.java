package com.melveren.frigoal.common.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.melveren.frigoal.VvliApplication;

/**
 * Follows the device's connectivity for the whole process: init registers it once, and
 * isConnected tells whether a network is up.
 */
public final class NetworkChangedReceive extends BroadcastReceiver {

	public static boolean isConnected = true;

	public static void init() {
		VvliApplication.applicationContext.registerReceiver(new NetworkChangedReceive(),
				new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		isConnected = info != null && info.isConnected();
	}
}

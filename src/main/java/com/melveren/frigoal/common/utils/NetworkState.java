package com.melveren.frigoal.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.melveren.frigoal.VvliApplication;

/**
 * The kind of network the device is on, as the request header reports it.
 */
final class NetworkState {

	private static final NetworkState instance = new NetworkState();

	static NetworkState getInstance() {
		return instance;
	}

	/**
	 * ConnectivityManager's type of the active network (0 mobile, 1 wifi ...), or -1 when offline.
	 */
	int getNetworkType() {
		ConnectivityManager manager = (ConnectivityManager) VvliApplication.applicationContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info == null || !info.isConnected() ? -1 : info.getType();
	}
}

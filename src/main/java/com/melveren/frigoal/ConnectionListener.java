package com.melveren.frigoal;

import android.content.Intent;

import com.easemob.chat.EMConnectionListener;

/**
 * 连接状态监听: when the IM account was logged in on another device, the main screen is brought
 * back with "conflict", which logs out and asks to log in again.
 */
final class ConnectionListener implements EMConnectionListener {
	/** The IM error for a login from another device. */
	static final int CONNECTION_CONFLICT = -1014;

	final MainActivity activity;

	ConnectionListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConnected() {
	}

	@Override
	public void onDisconnected(int error) {
		if (error == CONNECTION_CONFLICT) {
			Intent intent = new Intent(activity, MainActivity.class);
			intent.putExtra("conflict", true);
			activity.startActivity(intent);
		}
	}
}

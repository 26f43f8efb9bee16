package com.melveren.frigoal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

/**
 * 环信新消息广播: a chat message that no open chat screen took. It is announced, and the unread
 * count and the conversation list are brought up to date.
 */
final class NewMessageReceiver extends BroadcastReceiver {
	final MainActivity activity;

	NewMessageReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Consumes the ordered broadcast.
		abortBroadcast();
		EMMessage message = EMChatManager.getInstance().getMessage(intent.getStringExtra("msgid"));
		activity.showMessageNotification(message);
		MainActivity.updateUnreadBadge();
		activity.notifyFragment.onUserSelected(null);
	}
}

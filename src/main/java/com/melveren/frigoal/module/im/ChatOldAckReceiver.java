/*
 * Receives read acknowledgements for ChatOldActivity. It finds the message by the msgid and from
 * extras, sets isAcked, and refreshes the list adapter. Unlike ChatAckReceiver it does not abort
 * the broadcast, so other receivers still get it.
 */
package com.melveren.frigoal.module.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;

final class ChatOldAckReceiver extends BroadcastReceiver {
	
	final ChatOldActivity activity;
	
	ChatOldAckReceiver(ChatOldActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String msgid = intent.getStringExtra("msgid");
		String from = intent.getStringExtra("from");
		EMConversation conversation = EMChatManager.getInstance().getConversation(from);
		if (conversation != null) {
			// 消息成功发送到对方
			EMMessage msg = conversation.getMessage(msgid);
			if (msg != null) {
				msg.isAcked = true;
			}
		}
		activity.adapter.notifyDataSetChanged();
	}
	
}

/*
 * Receives read acknowledgements for ChatActivity. It finds the message named by the msgid extra
 * in the conversation named by the from extra and sets its isAcked flag. It then has the list
 * adapter redraw, even when nothing matched.
 */
package com.melveren.frigoal.module.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;

final class ChatAckReceiver extends BroadcastReceiver {
	
	final ChatActivity activity;
	
	ChatAckReceiver(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// Ends the ordered broadcast here, so receivers of lower priority never get it.
		abortBroadcast();
		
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

/*
 * Handles new-message broadcasts for ChatActivity and stops them there. A message for the open
 * conversation refreshes the list and scrolls to its last row. Any other message goes to the
 * activity's handleNewMessage.
 */
package com.melveren.frigoal.module.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

final class NewMessageReceiver extends BroadcastReceiver {
	
	final ChatActivity activity;
	
	NewMessageReceiver(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		abortBroadcast();
		String from = intent.getStringExtra("from");
		String msgId = intent.getStringExtra("msgid");
		
		// 消息id
		EMMessage message = EMChatManager.getInstance().getMessage(msgId);
		// For a group message the conversation is keyed by the group in getTo, not by the sender.
		if (message.getChatType() == EMMessage.ChatType.GroupChat)
			from = message.getTo();
		if (!from.equals(activity.toUser)) {
			// 消息不属于当前会话
			
			activity.handleNewMessage(message);
		} else {
			// 刷新消息列表
			activity.adapter.refresh();
			activity.listView.setSelection(activity.listView.getCount() - 1);
		}
	}
	
}

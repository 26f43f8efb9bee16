/*
 * Handles an ordered message-acknowledgement broadcast. It stops further delivery, finds the
 * message by id in the sender's conversation, and marks it acked unless the open one-to-one chat
 * screen is showing that sender. A missing conversation or message is ignored.
 */
package com.melveren.frigoal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.melveren.frigoal.module.im.ChatActivity;

final class MessageAckReceiver extends BroadcastReceiver {
    final MainActivity activity;

    MessageAckReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        abortBroadcast();
        String msgid = intent.getStringExtra("msgid");
        String from = intent.getStringExtra("from");
        EMConversation conversation = EMChatManager.getInstance().getConversation(from);
        if (conversation != null) {
            EMMessage msg = conversation.getMessage(msgid);
            if (msg != null) {
                // ChatActivity.currentInstance marks an open chat screen. A message whose chat
                // type is not Chat is marked acked even when that screen is open.
                if (ChatActivity.currentInstance != null && msg.getChatType() == EMMessage.ChatType.Chat && from.equals(ChatActivity.currentInstance.getToChatUsername())) {
                    // 当前打开的单聊界面就是该会话时不处理
                } else {
                    msg.isAcked = true;
                }
            }
        }
    }
}

/*
 * Runnable posted to the main thread by notifyChatMessage. It passes the username to every
 * registered chat listener, in registration order.
 */
package com.melveren.frigoal.logic;

import com.melveren.frigoal.logic.callback.MessageCallback;

import java.util.Iterator;

// 通知聊天消息监听器
final class ChatNotifyTask implements Runnable {
    final LogicManager manager;
    private final String username;

    ChatNotifyTask(LogicManager logicManager, String username) {
        manager = logicManager;
        this.username = username;
    }


    @Override
    public final void run() {

        // Adding or removing a chat listener from inside onMessage changes the list during this
        // loop, and the iterator then throws ConcurrentModificationException.
        for (Iterator it = manager.chatListeners.iterator(); it.hasNext(); ) {
            MessageCallback listener = (MessageCallback) it.next();
            // 回调监听器
            listener.onMessage(username);
        }
    }
}

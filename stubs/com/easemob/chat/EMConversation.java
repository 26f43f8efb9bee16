// Stand-in for the easemob IM SDK, written for this project: the messages one account exchanged with a user or group.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages are kept oldest first in two parts: the loaded window, which getAllMessages returns
 * (the same live list each time), and the older history before it. EMChatManager.loadAllConversations
 * leaves only the last WINDOW messages loaded; loadMoreMsgFromDB moves older pages in front of them.
 */
public class EMConversation {

    static final int WINDOW = 20;

    private final String userName;
    private final boolean group;
    private final List<EMMessage> older = new ArrayList<EMMessage>();
    private final List<EMMessage> loaded = new ArrayList<EMMessage>();

    EMConversation(String userName, boolean group) {
        this.userName = userName;
        this.group = group;
    }

    // The other user's account name, or the group id.
    public String getUserName() {
        return userName;
    }

    public boolean isGroup() {
        return group;
    }

    // The loaded messages, oldest first (a live list: new and older pages appear in it).
    public List<EMMessage> getAllMessages() {
        return loaded;
    }

    // The loaded message at a position of getAllMessages().
    public synchronized EMMessage getMessage(int position) {
        return loaded.get(position);
    }

    // The message with this id, loaded or not; null if the conversation has none.
    public synchronized EMMessage getMessage(String msgId) {
        int index = indexOf(loaded, msgId);
        if (index >= 0) {
            return loaded.get(index);
        }
        index = indexOf(older, msgId);
        return index >= 0 ? older.get(index) : null;
    }

    public synchronized EMMessage getLastMessage() {
        if (!loaded.isEmpty()) {
            return loaded.get(loaded.size() - 1);
        }
        return older.isEmpty() ? null : older.get(older.size() - 1);
    }

    // All messages of the conversation, loaded or not.
    public synchronized int getMsgCount() {
        return older.size() + loaded.size();
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : older) {
            if (message.unread) {
                count++;
            }
        }
        for (EMMessage message : loaded) {
            if (message.unread) {
                count++;
            }
        }
        return count;
    }

    public synchronized void resetUnreadMsgCount() {
        for (EMMessage message : older) {
            message.unread = false;
        }
        for (EMMessage message : loaded) {
            message.unread = false;
        }
    }

    // Appends a message to the loaded window unless the conversation already holds its id.
    public synchronized void addMessage(EMMessage message) {
        if (indexOf(loaded, message.getMsgId()) < 0 && indexOf(older, message.getMsgId()) < 0) {
            loaded.add(message);
        }
    }

    public synchronized void removeMessage(String msgId) {
        int index = indexOf(loaded, msgId);
        if (index >= 0) {
            loaded.remove(index);
        }
        index = indexOf(older, msgId);
        if (index >= 0) {
            older.remove(index);
        }
    }

    /**
     * Loads up to pageSize messages older than startMsgId in front of the loaded window and
     * returns them, oldest first; an empty list when there are none left.
     */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = indexOf(older, startMsgId);
        if (end < 0) {
            end = older.size();
        }
        int start = Math.max(0, end - pageSize);
        List<EMMessage> page = new ArrayList<EMMessage>(older.subList(start, end));
        older.subList(start, end).clear();
        loaded.addAll(0, page);
        return page;
    }

    public List<EMMessage> loadMoreGroupMsgFromDB(String startMsgId, int pageSize) {
        return loadMoreMsgFromDB(startMsgId, pageSize);
    }

    // Leaves only the last WINDOW messages loaded (called when the account's conversations are loaded).
    synchronized void keepWindow() {
        if (loaded.size() > WINDOW) {
            List<EMMessage> head = loaded.subList(0, loaded.size() - WINDOW);
            older.addAll(head);
            head.clear();
        }
    }

    private static int indexOf(List<EMMessage> messages, String msgId) {
        if (msgId == null) {
            return -1;
        }
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (msgId.equals(messages.get(i).getMsgId())) {
                return i;
            }
        }
        return -1;
    }
}

// Stand-in for the easemob IM SDK, written for this project: what the in-memory IM service keeps for one account.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * One account's conversations (visible ones in the table the app lists; deleted-but-kept ones
 * aside), the command messages it received, and its blacklist. All access locks the table,
 * which is also the lock the app takes while it walks getAllConversations().
 */
final class Mailbox {

    final String owner;
    final Hashtable<String, EMConversation> conversations = new Hashtable<String, EMConversation>();
    private final Map<String, EMConversation> hidden = new HashMap<String, EMConversation>();
    private final Map<String, EMMessage> commands = new HashMap<String, EMMessage>();
    private final List<String> blacklist = new ArrayList<String>();

    Mailbox(String owner) {
        this.owner = owner;
    }

    // The conversation with this user or group, created (or brought back if deleted with its messages kept) on demand.
    EMConversation conversation(String name, boolean group) {
        synchronized (conversations) {
            EMConversation conversation = conversations.get(name);
            if (conversation == null) {
                conversation = hidden.remove(name);
                if (conversation == null) {
                    conversation = new EMConversation(name, group);
                }
                conversations.put(name, conversation);
            }
            return conversation;
        }
    }

    // The conversation if it exists (visible or kept aside), without creating it.
    EMConversation existingConversation(String name) {
        synchronized (conversations) {
            EMConversation conversation = conversations.get(name);
            return conversation != null ? conversation : hidden.get(name);
        }
    }

    void deleteConversation(String name, boolean deleteMessages) {
        synchronized (conversations) {
            EMConversation conversation = conversations.remove(name);
            if (deleteMessages) {
                hidden.remove(name);
            } else if (conversation != null) {
                conversation.resetUnreadMsgCount();
                hidden.put(name, conversation);
            }
        }
    }

    List<EMConversation> visibleConversations() {
        synchronized (conversations) {
            return new ArrayList<EMConversation>(conversations.values());
        }
    }

    EMMessage findMessage(String msgId) {
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                EMMessage message = conversation.getMessage(msgId);
                if (message != null) {
                    return message;
                }
            }
            for (EMConversation conversation : hidden.values()) {
                EMMessage message = conversation.getMessage(msgId);
                if (message != null) {
                    return message;
                }
            }
            return commands.get(msgId);
        }
    }

    void addCommand(EMMessage message) {
        synchronized (conversations) {
            commands.put(message.getMsgId(), message);
        }
    }

    boolean isBlocked(String user) {
        synchronized (conversations) {
            return blacklist.contains(user);
        }
    }

    void block(String user) {
        synchronized (conversations) {
            if (!blacklist.contains(user)) {
                blacklist.add(user);
            }
        }
    }

    void unblock(String user) {
        synchronized (conversations) {
            blacklist.remove(user);
        }
    }

    List<String> blacklist() {
        synchronized (conversations) {
            return new ArrayList<String>(blacklist);
        }
    }
}

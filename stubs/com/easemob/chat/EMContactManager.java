// Stand-in for the easemob IM SDK, written for this project: the logged-in account's blacklist and contact listener.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages from a user on the logged-in account's blacklist are dropped on arrival
 * (EMChatManager.sendMessage still answers the sender with success). The "both" flag of
 * addUserToBlackList is accepted; the account's own messages to the user still go out.
 */
public class EMContactManager {

    private static final EMContactManager INSTANCE = new EMContactManager();

    private EMContactListener contactListener;

    private EMContactManager() {
    }

    public static EMContactManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setContactListener(EMContactListener listener) {
        contactListener = listener;
    }

    public void addUserToBlackList(String userName, boolean both) throws EaseMobException {
        Mailbox mailbox = EMChatManager.getInstance().loggedInMailbox();
        if (mailbox == null) {
            throw new EaseMobException("not logged in");
        }
        if (userName == null || userName.length() == 0 || userName.equals(mailbox.owner)) {
            throw new EaseMobException("cannot blacklist " + userName);
        }
        mailbox.block(userName);
    }

    public void deleteUserFromBlackList(String userName) throws EaseMobException {
        Mailbox mailbox = EMChatManager.getInstance().loggedInMailbox();
        if (mailbox == null) {
            throw new EaseMobException("not logged in");
        }
        mailbox.unblock(userName);
    }

    // The logged-in account's blacklist (empty when nobody is logged in).
    public List<String> getBlackListUsernames() {
        Mailbox mailbox = EMChatManager.getInstance().loggedInMailbox();
        return mailbox == null ? new ArrayList<String>() : mailbox.blacklist();
    }
}

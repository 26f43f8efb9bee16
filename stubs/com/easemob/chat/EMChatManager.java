// Stand-in for the easemob IM SDK, written for this project: an in-memory IM service (login, conversations, send, acks).
package com.easemob.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.easemob.EMCallBack;
import com.easemob.exceptions.EaseMobException;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * A working IM service held in this process's memory; there is no network. Every account has its
 * own mailbox (conversations, blacklist); one account at a time is logged in and is the one the
 * app sees (getAllConversations, getConversation, getMessage, getUnreadMsgsCount).
 *
 * Sending: sendMessage(message, callback) sends from message.getFrom() when it was set, otherwise
 * from the logged-in account. The sender's mailbox keeps the message (direct SEND) in the
 * conversation named by its receiver; the receiver's mailbox gets a RECEIVE copy (same msgId) in
 * the conversation named by the sender, counted unread, unless the receiver has blacklisted the
 * sender (then it is dropped). Image and voice files are "uploaded" by publishing their own path.
 *
 * Delivering a message to the logged-in account from another account of this process (for
 * example a test): build it and send it with an explicit sender, e.g.
 *     EMMessage m = EMMessage.createSendMessage(EMMessage.Type.TXT);
 *     m.addBody(new TextMessageBody("hello"));
 *     m.setFrom("vvli__2");
 *     m.setReceipt("vvli__1");            // the logged-in account
 *     EMChatManager.getInstance().sendMessage(m, null);
 * The logged-in account then holds it in getConversation("vvli__2") and the ordered broadcast
 * getNewMessageBroadcastAction() is sent with extras "msgid", "from" and "msgType" (the
 * EMMessage.Type ordinal). A CMD message (CmdMessageBody) is not put in a conversation: it raises
 * getCmdMessageBroadcastAction() with extras "msgid" and "message" (the EMMessage, Parcelable).
 * Messages to an account that is not logged in wait in its mailbox until it logs in.
 *
 * Receipts: the logged-in account marks a received message read with ackMessageRead(sender,
 * msgId); the sender's copy becomes isAcked. Another account of this process acknowledges a
 * message the logged-in account sent it by calling ackMessageRead(loggedInAccount, msgId) or
 * ackMessageDelivered(loggedInAccount, msgId): the logged-in account's copy becomes isAcked /
 * isDelivered and the ordered broadcast getAckMessageBroadcastAction() /
 * getDeliveryAckMessageBroadcastAction() is sent with extras "msgid" and "from" (the acknowledging
 * account). A message received while its receiver is logged in is marked isDelivered on the
 * sender's copy at once.
 *
 * Broadcasts need the Context given to EMChat.getInstance().init(Context); without it messages are
 * stored but not announced. They are ordered (receivers may abortBroadcast) and go out one at a
 * time: the first at once, each further one after a turn of the main looper (idle it in tests).
 */
public class EMChatManager {

    private static final EMChatManager INSTANCE = new EMChatManager();

    private static final String NEW_MESSAGE_ACTION = "com.easemob.chat.NEW_MESSAGE";
    private static final String ACK_MESSAGE_ACTION = "com.easemob.chat.ACK_MESSAGE";
    private static final String DELIVERY_ACK_MESSAGE_ACTION = "com.easemob.chat.DELIVERY_ACK_MESSAGE";
    private static final String CMD_MESSAGE_ACTION = "com.easemob.chat.CMD_MESSAGE";

    private static final int ERROR_INVALID_USER = 101;
    private static final int ERROR_NOT_LOGGED_IN = 201;
    private static final int ERROR_INVALID_MESSAGE = 300;
    private static final int ERROR_FILE_NOT_FOUND = 401;

    private final Map<String, Mailbox> mailboxes = new HashMap<String, Mailbox>();
    // Stands for "nobody logged in": the app may still ask for conversations then.
    private Mailbox loggedOut = new Mailbox("");
    private final List<EMConnectionListener> connectionListeners = new ArrayList<EMConnectionListener>();
    private final LinkedList<Intent> pendingBroadcasts = new LinkedList<Intent>();
    private boolean broadcasting;
    private String currentUser;
    private EMChatOptions chatOptions = new EMChatOptions();

    private EMChatManager() {
    }

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    // Logs in any non-empty account name (there are no passwords to check) and answers at once.
    public void login(String userName, String password, EMCallBack callback) {
        if (userName == null || userName.length() == 0) {
            if (callback != null) {
                callback.onError(ERROR_INVALID_USER, "user name is empty");
            }
            return;
        }
        synchronized (this) {
            currentUser = userName;
            mailbox(userName);
        }
        if (callback != null) {
            callback.onSuccess();
        }
        for (EMConnectionListener listener : connectionListeners()) {
            listener.onConnected();
        }
    }

    public synchronized void logout() {
        currentUser = null;
    }

    public void logout(EMCallBack callback) {
        logout();
        if (callback != null) {
            callback.onSuccess();
        }
    }

    // The logged-in account, or null.
    public synchronized String getCurrentUser() {
        return currentUser;
    }

    public boolean updateCurrentUserNick(String nick) {
        return getCurrentUser() != null && nick != null && nick.length() > 0;
    }

    // Loads the logged-in account's conversations, each with its last EMConversation.WINDOW messages.
    public void loadAllConversations() {
        for (EMConversation conversation : currentMailbox().visibleConversations()) {
            conversation.keepWindow();
        }
    }

    // On a device this clears the IM notifications; there are none here.
    public void activityResumed() {
    }

    public void addConnectionListener(EMConnectionListener listener) {
        synchronized (connectionListeners) {
            if (listener != null && !connectionListeners.contains(listener)) {
                connectionListeners.add(listener);
            }
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        synchronized (connectionListeners) {
            connectionListeners.remove(listener);
        }
    }

    public synchronized EMChatOptions getChatOptions() {
        return chatOptions;
    }

    public synchronized void setChatOptions(EMChatOptions options) {
        if (options != null) {
            chatOptions = options;
        }
    }

    public String getNewMessageBroadcastAction() {
        return NEW_MESSAGE_ACTION;
    }

    public String getAckMessageBroadcastAction() {
        return ACK_MESSAGE_ACTION;
    }

    public String getDeliveryAckMessageBroadcastAction() {
        return DELIVERY_ACK_MESSAGE_ACTION;
    }

    public String getCmdMessageBroadcastAction() {
        return CMD_MESSAGE_ACTION;
    }

    // The logged-in account's conversations by user name; the app locks the table while it walks it.
    public Hashtable<String, EMConversation> getAllConversations() {
        return currentMailbox().conversations;
    }

    // The logged-in account's conversation with this user, created if there is none.
    public EMConversation getConversation(String userName) {
        return currentMailbox().conversation(userName, false);
    }

    // Removes the conversation from the list; with deleteMessages false its messages come back with it later.
    public void deleteConversation(String userName, boolean isGroup, boolean deleteMessages) {
        currentMailbox().deleteConversation(userName, deleteMessages);
    }

    public int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : currentMailbox().visibleConversations()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    // The logged-in account's message with this id (from any conversation, or a received command), or null.
    public EMMessage getMessage(String msgId) {
        return currentMailbox().findMessage(msgId);
    }

    public void sendMessage(EMMessage message, EMCallBack callback) {
        String sender = message.getFrom();
        if (sender == null || sender.length() == 0) {
            sender = getCurrentUser();
        }
        if (sender == null) {
            fail(message, callback, ERROR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        String receiver = message.getTo();
        boolean group = message.getChatType() == EMMessage.ChatType.GroupChat;
        if (receiver == null || receiver.length() == 0 || (!group && receiver.equals(sender))) {
            fail(message, callback, ERROR_INVALID_MESSAGE, "invalid receiver " + receiver);
            return;
        }
        message.setFrom(sender);
        message.direct = EMMessage.Direct.SEND;
        if (message.getMsgId() == null) {
            message.setMsgId(EMMessage.nextMsgId());
        }
        if (message.getMsgTime() == 0) {
            message.setMsgTime(EMMessage.nextTime());
        }
        MessageBody body = message.getBody();
        if (body == null) {
            fail(message, callback, ERROR_INVALID_MESSAGE, "message has no body");
            return;
        }
        message.status = EMMessage.Status.INPROGRESS;
        message.progress = 0;
        if (message.getType() != EMMessage.Type.CMD) {
            mailbox(sender).conversation(receiver, group).addMessage(message);
        }
        if (body instanceof ImageMessageBody) {
            ImageMessageBody image = (ImageMessageBody) body;
            if (!isFile(image.getLocalUrl())) {
                fail(message, callback, ERROR_FILE_NOT_FOUND, "file not found: " + image.getLocalUrl());
                return;
            }
            image.publish();
        } else if (body instanceof VoiceMessageBody) {
            VoiceMessageBody voice = (VoiceMessageBody) body;
            if (!isFile(voice.getLocalUrl())) {
                fail(message, callback, ERROR_FILE_NOT_FOUND, "file not found: " + voice.getLocalUrl());
                return;
            }
            voice.publish();
        }
        message.progress = 100;
        message.status = EMMessage.Status.SUCCESS;
        if (!group) {
            deliver(message);
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Read receipt for msgId. Called by the logged-in account with the sender of a message it
     * received; or, by another account of this process, with the logged-in account as "from" for
     * a message the logged-in account sent it (then the ack broadcast is sent).
     */
    public void ackMessageRead(String from, String msgId) throws EaseMobException {
        acknowledge(from, msgId, true);
    }

    // Delivery receipt for msgId, called the same two ways as ackMessageRead.
    public void ackMessageDelivered(String from, String msgId) throws EaseMobException {
        acknowledge(from, msgId, false);
    }

    // Records that a received voice message has been played.
    public void setMessageListened(EMMessage message) {
        message.setListened(true);
    }

    // Fetches the file of a received image or voice message again: it succeeds when the file is there.
    public void asyncFetchMessage(EMMessage message) {
        MessageBody body = message.getBody();
        String remote = null;
        if (body instanceof ImageMessageBody) {
            remote = ((ImageMessageBody) body).getRemoteUrl();
        } else if (body instanceof VoiceMessageBody) {
            remote = ((VoiceMessageBody) body).getRemoteUrl();
        }
        if (remote == null || isFile(remote)) {
            message.progress = 100;
            message.status = EMMessage.Status.SUCCESS;
        } else {
            message.status = EMMessage.Status.FAIL;
        }
    }

    private void deliver(EMMessage message) {
        String sender = message.getFrom();
        String receiver = message.getTo();
        Mailbox inbox = mailbox(receiver);
        if (inbox.isBlocked(sender)) {
            return;
        }
        EMMessage copy = message.copyForReceiver();
        boolean online = receiver.equals(getCurrentUser());
        if (copy.getType() == EMMessage.Type.CMD) {
            inbox.addCommand(copy);
        } else {
            inbox.conversation(sender, false).addMessage(copy);
        }
        if (!online) {
            return;
        }
        message.isDelivered = true;
        Intent intent;
        if (copy.getType() == EMMessage.Type.CMD) {
            intent = new Intent(CMD_MESSAGE_ACTION);
            intent.putExtra("msgid", copy.getMsgId());
            intent.putExtra("message", copy);
        } else {
            intent = new Intent(NEW_MESSAGE_ACTION);
            intent.putExtra("msgid", copy.getMsgId());
            intent.putExtra("from", sender);
            intent.putExtra("msgType", copy.getType().ordinal());
        }
        broadcast(intent);
    }

    private void acknowledge(String from, String msgId, boolean read) throws EaseMobException {
        String me = getCurrentUser();
        if (me == null) {
            throw new EaseMobException("not logged in");
        }
        if (from == null || msgId == null) {
            throw new EaseMobException("no sender or message id");
        }
        if (from.equals(me)) {
            // Another account acknowledges a message the logged-in account sent it.
            EMMessage sent = mailbox(me).findMessage(msgId);
            if (sent == null || sent.direct != EMMessage.Direct.SEND) {
                return;
            }
            String reader = sent.getTo();
            mark(sent, read);
            Mailbox readerBox = existingMailbox(reader);
            if (readerBox != null) {
                EMConversation conversation = readerBox.existingConversation(me);
                EMMessage received = conversation == null ? null : conversation.getMessage(msgId);
                if (received != null) {
                    mark(received, read);
                }
            }
            Intent intent = new Intent(read ? ACK_MESSAGE_ACTION : DELIVERY_ACK_MESSAGE_ACTION);
            intent.putExtra("msgid", msgId);
            intent.putExtra("from", reader);
            broadcast(intent);
        } else {
            // The logged-in account acknowledges a message it received from "from".
            EMConversation mine = mailbox(me).existingConversation(from);
            EMMessage received = mine == null ? null : mine.getMessage(msgId);
            if (received == null) {
                return;
            }
            mark(received, read);
            Mailbox senderBox = existingMailbox(from);
            if (senderBox != null) {
                EMConversation conversation = senderBox.existingConversation(me);
                EMMessage sent = conversation == null ? null : conversation.getMessage(msgId);
                if (sent != null) {
                    mark(sent, read);
                }
            }
        }
    }

    private static void mark(EMMessage message, boolean read) {
        if (read) {
            message.isAcked = true;
        }
        message.isDelivered = true;
    }

    private static void fail(EMMessage message, EMCallBack callback, int code, String text) {
        message.status = EMMessage.Status.FAIL;
        if (callback != null) {
            callback.onError(code, text);
        }
    }

    private static boolean isFile(String path) {
        return path != null && new File(path).isFile();
    }

    /**
     * Sends an ordered broadcast. The system hands out ordered broadcasts one at a time; to keep
     * that order when several are raised at once (a burst of messages), the first goes out at
     * once and each later one only after a turn of the main looper following the one before.
     */
    private void broadcast(Intent intent) {
        synchronized (pendingBroadcasts) {
            pendingBroadcasts.add(intent);
            if (broadcasting) {
                return;
            }
            broadcasting = true;
        }
        sendNextBroadcast();
    }

    private void sendNextBroadcast() {
        Intent intent;
        Context context;
        synchronized (pendingBroadcasts) {
            context = EMChat.getInstance().getAppContext();
            intent = pendingBroadcasts.poll();
            if (intent == null || context == null) {
                pendingBroadcasts.clear();
                broadcasting = false;
                return;
            }
        }
        context.sendOrderedBroadcast(intent, null);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                sendNextBroadcast();
            }
        });
    }

    // Forgets every account, message and listener: called when EMChat is initialised for a new application.
    void reset() {
        synchronized (this) {
            mailboxes.clear();
            loggedOut = new Mailbox("");
            currentUser = null;
            chatOptions = new EMChatOptions();
        }
        synchronized (connectionListeners) {
            connectionListeners.clear();
        }
        synchronized (pendingBroadcasts) {
            pendingBroadcasts.clear();
            broadcasting = false;
        }
    }

    private synchronized Mailbox mailbox(String user) {
        Mailbox mailbox = mailboxes.get(user);
        if (mailbox == null) {
            mailbox = new Mailbox(user);
            mailboxes.put(user, mailbox);
        }
        return mailbox;
    }

    private synchronized Mailbox existingMailbox(String user) {
        return mailboxes.get(user);
    }

    private synchronized Mailbox currentMailbox() {
        return currentUser == null ? loggedOut : mailbox(currentUser);
    }

    // The mailbox of the logged-in account, or null (for EMContactManager's blacklist).
    synchronized Mailbox loggedInMailbox() {
        return currentUser == null ? null : mailbox(currentUser);
    }

    private List<EMConnectionListener> connectionListeners() {
        synchronized (connectionListeners) {
            return new ArrayList<EMConnectionListener>(connectionListeners);
        }
    }
}

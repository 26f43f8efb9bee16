// Stand-in for the easemob IM SDK, written for this project: one IM message (sent or received), Parcelable.
package com.easemob.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.easemob.exceptions.EaseMobException;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Build a message with createSendMessage(type), addBody(...), setReceipt(to) and, for another
 * account of this process, setFrom(sender); then EMChatManager.sendMessage delivers it.
 *
 * Each account keeps its own copy of a message (the sender's SEND copy and the receiver's RECEIVE
 * copy share the msgId). A message written to a Parcel is remembered by msgId and direction, so
 * reading it back in this process gives the same object; elsewhere it is rebuilt from the Parcel.
 */
public class EMMessage implements Parcelable {

    public enum Type {
        TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD
    }

    public enum ChatType {
        Chat, GroupChat
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public enum Status {
        SUCCESS, FAIL, INPROGRESS, CREATE
    }

    // Read receipt: the receiver has read (or played) the message.
    public boolean isAcked;
    // Delivery receipt: the message reached the receiver's device.
    public boolean isDelivered;
    public Direct direct;
    public Status status = Status.CREATE;
    // Upload progress of a sent file, 0..100.
    public int progress;

    private static final Map<String, EMMessage> PARCELLED = new HashMap<String, EMMessage>();
    private static long lastId;
    private static long lastTime;

    private final Type type;
    private ChatType chatType = ChatType.Chat;
    private String msgId;
    private String from;
    private String to;
    private long msgTime;
    private MessageBody body;
    private boolean listened;
    // Not yet seen by the account holding this copy; counted by EMConversation.getUnreadMsgCount.
    boolean unread;
    private final Map<String, Object> attributes = new LinkedHashMap<String, Object>();

    EMMessage(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
    }

    public static EMMessage createSendMessage(Type type) {
        EMMessage message = new EMMessage(type, Direct.SEND);
        message.msgId = nextMsgId();
        message.msgTime = nextTime();
        message.listened = true;
        // As the SDK does: a new message is from the logged-in account until setFrom says otherwise.
        message.from = EMChatManager.getInstance().getCurrentUser();
        return message;
    }

    public void addBody(MessageBody body) {
        this.body = body;
    }

    public MessageBody getBody() {
        return body;
    }

    public Type getType() {
        return type;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getFrom() {
        return from;
    }

    // Sets the sending account; left unset, sendMessage uses the logged-in account.
    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    // Sets the receiving account (or group id for a GroupChat message).
    public void setReceipt(String to) {
        this.to = to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    // Whether a received voice message has been played (sent messages count as listened).
    public boolean isListened() {
        return listened;
    }

    void setListened(boolean listened) {
        this.listened = listened;
    }

    public void setAttribute(String key, String value) {
        synchronized (attributes) {
            attributes.put(key, value);
        }
    }

    public void setAttribute(String key, int value) {
        synchronized (attributes) {
            attributes.put(key, Integer.valueOf(value));
        }
    }

    public void setAttribute(String key, boolean value) {
        synchronized (attributes) {
            attributes.put(key, Boolean.valueOf(value));
        }
    }

    public String getStringAttribute(String key) throws EaseMobException {
        Object value = attribute(key);
        if (!(value instanceof String)) {
            throw new EaseMobException("no string attribute " + key);
        }
        return (String) value;
    }

    public String getStringAttribute(String key, String defaultValue) {
        Object value = attribute(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public int getIntAttribute(String key) throws EaseMobException {
        Object value = attribute(key);
        if (!(value instanceof Integer)) {
            throw new EaseMobException("no int attribute " + key);
        }
        return ((Integer) value).intValue();
    }

    public int getIntAttribute(String key, int defaultValue) {
        Object value = attribute(key);
        return value instanceof Integer ? ((Integer) value).intValue() : defaultValue;
    }

    public boolean getBooleanAttribute(String key) throws EaseMobException {
        Object value = attribute(key);
        if (!(value instanceof Boolean)) {
            throw new EaseMobException("no boolean attribute " + key);
        }
        return ((Boolean) value).booleanValue();
    }

    public boolean getBooleanAttribute(String key, boolean defaultValue) {
        Object value = attribute(key);
        return value instanceof Boolean ? ((Boolean) value).booleanValue() : defaultValue;
    }

    private Object attribute(String key) {
        synchronized (attributes) {
            return attributes.get(key);
        }
    }

    // The copy the receiving account keeps: same id, sender, receiver, time, body content and attributes.
    EMMessage copyForReceiver() {
        EMMessage copy = new EMMessage(type, Direct.RECEIVE);
        copy.chatType = chatType;
        copy.msgId = msgId;
        copy.from = from;
        copy.to = to;
        copy.msgTime = msgTime;
        copy.body = body == null ? null : body.copyForReceiver();
        copy.status = Status.SUCCESS;
        copy.progress = 100;
        copy.listened = type != Type.VOICE;
        copy.unread = true;
        synchronized (attributes) {
            copy.attributes.putAll(attributes);
        }
        return copy;
    }

    static void forgetParcelled() {
        synchronized (PARCELLED) {
            PARCELLED.clear();
        }
    }

    static synchronized String nextMsgId() {
        long id = System.currentTimeMillis() * 1000;
        if (id <= lastId) {
            id = lastId + 1;
        }
        lastId = id;
        return String.valueOf(id);
    }

    // The current time in ms, strictly increasing from call to call so messages keep their order.
    static synchronized long nextTime() {
        long now = System.currentTimeMillis();
        if (now <= lastTime) {
            now = lastTime + 1;
        }
        lastTime = now;
        return now;
    }

    @Override
    public String toString() {
        return "msg{id:" + msgId + ", type:" + type + ", chat:" + chatType + ", direct:" + direct
                + ", from:" + from + ", to:" + to + ", time:" + msgTime + ", status:" + status
                + ", body:" + body + ", attributes:" + attributesText() + "}";
    }

    private String attributesText() {
        synchronized (attributes) {
            return attributes.toString();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        synchronized (PARCELLED) {
            PARCELLED.put(direct + ":" + msgId, this);
        }
        out.writeString(msgId);
        out.writeInt(direct.ordinal());
        out.writeInt(type.ordinal());
        out.writeInt(chatType.ordinal());
        out.writeInt(status.ordinal());
        out.writeString(from);
        out.writeString(to);
        out.writeLong(msgTime);
        out.writeInt(progress);
        out.writeInt(isAcked ? 1 : 0);
        out.writeInt(isDelivered ? 1 : 0);
        out.writeInt(listened ? 1 : 0);
        out.writeInt(unread ? 1 : 0);
        out.writeInt(body == null ? 0 : 1);
        if (body != null) {
            body.writeTo(out);
        }
        synchronized (attributes) {
            out.writeInt(attributes.size());
            for (Map.Entry<String, Object> entry : attributes.entrySet()) {
                out.writeString(entry.getKey());
                Object value = entry.getValue();
                if (value instanceof Integer) {
                    out.writeInt(1);
                    out.writeInt(((Integer) value).intValue());
                } else if (value instanceof Boolean) {
                    out.writeInt(2);
                    out.writeInt(((Boolean) value).booleanValue() ? 1 : 0);
                } else {
                    out.writeInt(0);
                    out.writeString((String) value);
                }
            }
        }
    }

    private static EMMessage readFromParcel(Parcel in) {
        String msgId = in.readString();
        Direct direct = Direct.values()[in.readInt()];
        EMMessage message = new EMMessage(Type.values()[in.readInt()], direct);
        message.msgId = msgId;
        message.chatType = ChatType.values()[in.readInt()];
        message.status = Status.values()[in.readInt()];
        message.from = in.readString();
        message.to = in.readString();
        message.msgTime = in.readLong();
        message.progress = in.readInt();
        message.isAcked = in.readInt() != 0;
        message.isDelivered = in.readInt() != 0;
        message.listened = in.readInt() != 0;
        message.unread = in.readInt() != 0;
        if (in.readInt() != 0) {
            message.body = MessageBody.readBody(message.type, in);
        }
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            String key = in.readString();
            int kind = in.readInt();
            if (kind == 1) {
                message.attributes.put(key, Integer.valueOf(in.readInt()));
            } else if (kind == 2) {
                message.attributes.put(key, Boolean.valueOf(in.readInt() != 0));
            } else {
                message.attributes.put(key, in.readString());
            }
        }
        EMMessage known;
        synchronized (PARCELLED) {
            known = PARCELLED.get(direct + ":" + msgId);
        }
        return known != null ? known : message;
    }

    public static final Parcelable.Creator<EMMessage> CREATOR = new Parcelable.Creator<EMMessage>() {
        @Override
        public EMMessage createFromParcel(Parcel in) {
            return readFromParcel(in);
        }

        @Override
        public EMMessage[] newArray(int size) {
            return new EMMessage[size];
        }
    };
}

// Stand-in for the easemob IM SDK, written for this project: the content of a message (one subclass per kind).
package com.easemob.chat;

import android.os.Parcel;

public abstract class MessageBody {

    // Writes the body's fields; readBody reads them back for the message type.
    abstract void writeTo(Parcel out);

    // The body the receiving account gets; bodies whose fields never change may return themselves.
    MessageBody copyForReceiver() {
        return this;
    }

    static MessageBody readBody(EMMessage.Type type, Parcel in) {
        switch (type) {
            case TXT:
                return new TextMessageBody(in.readString());
            case IMAGE:
                return new ImageMessageBody(in.readString(), in.readString(), in.readString());
            case VOICE:
                return new VoiceMessageBody(in.readString(), in.readString(), in.readInt());
            case CMD:
                return new CmdMessageBody(in.readString());
            default:
                return null;
        }
    }
}

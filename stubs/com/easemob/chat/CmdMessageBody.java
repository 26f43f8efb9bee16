// Stand-in for the easemob IM SDK, written for this project: the action of a CMD (command) message.
package com.easemob.chat;

import android.os.Parcel;

public class CmdMessageBody extends MessageBody {

    public String action;

    public CmdMessageBody(String action) {
        this.action = action;
    }

    @Override
    void writeTo(Parcel out) {
        out.writeString(action);
    }

    @Override
    MessageBody copyForReceiver() {
        return new CmdMessageBody(action);
    }

    @Override
    public String toString() {
        return "cmd:\"" + action + "\"";
    }
}

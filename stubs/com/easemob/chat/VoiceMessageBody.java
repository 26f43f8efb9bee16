// Stand-in for the easemob IM SDK, written for this project: the recording of a VOICE message.
package com.easemob.chat;

import android.os.Parcel;

import java.io.File;

/**
 * As with ImageMessageBody, sending publishes the recording's own path as its remote URL, and the
 * receiving account's copy plays the same file.
 */
public class VoiceMessageBody extends MessageBody {

    private final String localUrl;
    private String remoteUrl;
    private final int length;

    public VoiceMessageBody(File voiceFile, int lengthSeconds) {
        this.localUrl = voiceFile.getAbsolutePath();
        this.length = lengthSeconds;
    }

    VoiceMessageBody(String localUrl, String remoteUrl, int lengthSeconds) {
        this.localUrl = localUrl;
        this.remoteUrl = remoteUrl;
        this.length = lengthSeconds;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    // The recording's length in seconds.
    public int getLength() {
        return length;
    }

    void publish() {
        remoteUrl = localUrl;
    }

    @Override
    MessageBody copyForReceiver() {
        return new VoiceMessageBody(remoteUrl, remoteUrl, length);
    }

    @Override
    void writeTo(Parcel out) {
        out.writeString(localUrl);
        out.writeString(remoteUrl);
        out.writeInt(length);
    }

    @Override
    public String toString() {
        return "voice:" + localUrl + "," + length + "s";
    }
}

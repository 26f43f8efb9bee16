// Stand-in for the easemob IM SDK, written for this project: the picture of an IMAGE message.
package com.easemob.chat;

import android.os.Parcel;

import java.io.File;

/**
 * Sending "uploads" the picture by publishing the file's own path: after a send, the remote and
 * thumbnail URLs are the local file's absolute path, which HttpFileManager can download (copy).
 * The receiving account's copy has that path as its local URL too, the file being on this device.
 */
public class ImageMessageBody extends MessageBody {

    private final String localUrl;
    private String remoteUrl;
    private String thumbnailUrl;

    public ImageMessageBody(File imageFile) {
        this.localUrl = imageFile.getAbsolutePath();
    }

    ImageMessageBody(String localUrl, String remoteUrl, String thumbnailUrl) {
        this.localUrl = localUrl;
        this.remoteUrl = remoteUrl;
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    // Called when the message is sent: the file itself is what the receiver downloads.
    void publish() {
        remoteUrl = localUrl;
        thumbnailUrl = localUrl;
    }

    @Override
    MessageBody copyForReceiver() {
        return new ImageMessageBody(remoteUrl, remoteUrl, thumbnailUrl);
    }

    @Override
    void writeTo(Parcel out) {
        out.writeString(localUrl);
        out.writeString(remoteUrl);
        out.writeString(thumbnailUrl);
    }

    @Override
    public String toString() {
        return "image:" + localUrl;
    }
}

// A stand-in for the Sina Weibo SDK (a Weibo message of text, image and media), written for this
// project.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
    public BaseMediaObject mediaObject;

    public boolean checkArgs() {
        boolean any = false;
        if (textObject != null) {
            if (!textObject.checkArgs()) {
                return false;
            }
            any = true;
        }
        if (imageObject != null) {
            if (!imageObject.checkArgs()) {
                return false;
            }
            any = true;
        }
        if (mediaObject != null) {
            if (!mediaObject.checkArgs()) {
                return false;
            }
            any = true;
        }
        return any;
    }
}

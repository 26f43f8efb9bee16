// A stand-in for the Sina Weibo SDK (base of what a Weibo message carries), written for this project.
package com.sina.weibo.sdk.api;

public abstract class BaseMediaObject {
    public String title;
    public String description;
    public String actionUrl;
    public byte[] thumbData;

    public abstract boolean checkArgs();
}

// A stand-in for the Sina Weibo SDK (base of a request to Weibo), written for this project.
package com.sina.weibo.sdk.api.share;

public abstract class BaseRequest {
    public String transaction;

    /** Whether the request carries something to share. */
    public abstract boolean checkArgs();
}

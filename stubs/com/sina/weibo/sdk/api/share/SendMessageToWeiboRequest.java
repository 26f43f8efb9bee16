// A stand-in for the Sina Weibo SDK (a share request with one object), written for this project.
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMessage;

public class SendMessageToWeiboRequest extends BaseRequest {
    public WeiboMessage message;

    @Override
    public boolean checkArgs() {
        return message != null && message.checkArgs();
    }
}

// A stand-in for the Sina Weibo SDK (a share request with text and image), written for this project.
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class SendMultiMessageToWeiboRequest extends BaseRequest {
    public WeiboMultiMessage multiMessage;

    @Override
    public boolean checkArgs() {
        return multiMessage != null && multiMessage.checkArgs();
    }
}

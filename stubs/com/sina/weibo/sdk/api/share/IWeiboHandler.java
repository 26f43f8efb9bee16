// A stand-in for the Sina Weibo SDK (receivers of Weibo's answers), written for this project.
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {
    interface Response {
        void onResponse(BaseResponse response);
    }
}

// A stand-in for the Sina Weibo SDK (WeiboShareSDK), written for this project.
//
// What the stand-in's IWeiboShareAPI answers (no Weibo, no network): Weibo counts as installed,
// support API 10351 (text and image in one message). sendRequest(activity, request) answers as the
// Weibo app would: it starts the requesting activity's own class again (FLAG_ACTIVITY_SINGLE_TOP, so
// a singleTop host gets it in onNewIntent) with the answer in the extras (BaseResponse.toBundle,
// keys "weibostub.*"): errCode 0, or 2 with errMsg "empty message" when the request has nothing to
// share. handleWeiboResponse(intent, handler) rebuilds the answer and calls handler.onResponse.
// Test switch: WeiboShareSDK.cancelNext = true makes the next share answer errCode 1 (cancelled);
// it then resets.
package com.sina.weibo.sdk.api.share;

import android.content.Context;

public final class WeiboShareSDK {
    /** Test switch: the next share answers errCode 1 (cancelled); reset after use. */
    public static volatile boolean cancelNext;

    private WeiboShareSDK() {
    }

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new WeiboShareAPIStandIn(appKey);
    }

    static synchronized boolean takeCancel() {
        boolean cancel = cancelNext;
        cancelNext = false;
        return cancel;
    }
}

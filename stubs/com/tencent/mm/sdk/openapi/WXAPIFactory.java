// A stand-in for the WeChat open SDK (WXAPIFactory), written for this project.
//
// What the stand-in's IWXAPI answers (no WeChat, no network):
// - sendReq(SendAuth.Req) (sign-in): a SendAuth.Resp, type 1, errCode 0, state = req.state,
//   code = "wxcode-" + appId + "-" + n (one WeChat user per app id; n counts up per process, so
//   each code is new, and the stub server's /member/oauth exchanges it for "wxcode-" + appId).
// - sendReq(SendMessageToWX.Req) (share): a SendMessageToWX.Resp, type 2, errCode 0.
// - Test switch cancelNext: when a test sets WXAPIFactory.cancelNext = true, the next sign-in or
//   share answers errCode -2 (cancelled; a cancelled sign-in carries neither code nor state);
//   the switch then resets.
// - sendReq(PayReq) (billing): ALWAYS a PayResp, type 5, errCode -2 (cancelled), extData and
//   prepayId copied from the request. Nothing makes it answer paid.
// The answer arrives as a real app receives it: the stand-in starts <context package>.wxapi.
// WXEntryActivity (sign-in, share) or <context package>.wxapi.WXPayEntryActivity (pay) with
// FLAG_ACTIVITY_NEW_TASK, the answer in the intent's extras (BaseResp.toBundle); that activity's
// handleIntent(getIntent(), this) rebuilds it and calls onResp.
// isWXAppInstalled() answers true.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public final class WXAPIFactory {
    /** Test switch: the next sign-in or share answers errCode -2; reset after use. */
    public static volatile boolean cancelNext;


    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new WXApiStandIn(context, appId);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WXApiStandIn(context, appId);
    }


    static synchronized boolean takeCancel() {
        boolean cancel = cancelNext;
        cancelNext = false;
        return cancel;
    }

}

// A stand-in for the WeChat open SDK (the IWXAPI behind WXAPIFactory), written for this project.
// What it answers is described in WXAPIFactory.
package com.tencent.mm.sdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.util.concurrent.atomic.AtomicInteger;

final class WXApiStandIn implements IWXAPI {
    private static final AtomicInteger COUNTER = new AtomicInteger();
    private static final int SUPPORT_API = 0x22000001;

    private final Context context;
    private String appId;

    WXApiStandIn(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    public boolean registerApp(String id) {
        appId = id;
        return true;
    }

    @Override
    public void unregisterApp() {
    }

    @Override
    public boolean isWXAppInstalled() {
        return true;
    }

    @Override
    public boolean isWXAppSupportAPI() {
        return true;
    }

    @Override
    public int getWXAppSupportAPI() {
        return SUPPORT_API;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (req == null || context == null || !req.checkArgs()) {
            return false;
        }
        if (req instanceof SendAuth.Req) {
            SendAuth.Req auth = (SendAuth.Req) req;
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.transaction = auth.transaction;
            if (WXAPIFactory.takeCancel()) {
                // a cancelled sign-in carries neither code nor state
                resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
            } else {
                resp.errCode = BaseResp.ErrCode.ERR_OK;
                resp.state = auth.state;
                // one WeChat user per app id; the server exchanges the code for that user
                resp.code = "wxcode-" + appId + "-" + COUNTER.incrementAndGet();
            }
            return deliver(".wxapi.WXEntryActivity", resp);
        }
        if (req instanceof SendMessageToWX.Req) {
            SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
            resp.transaction = req.transaction;
            resp.errCode = WXAPIFactory.takeCancel() ? BaseResp.ErrCode.ERR_USER_CANCEL : BaseResp.ErrCode.ERR_OK;
            return deliver(".wxapi.WXEntryActivity", resp);
        }
        if (req instanceof PayReq) {
            PayReq pay = (PayReq) req;
            PayResp resp = new PayResp();
            resp.transaction = pay.transaction;
            resp.prepayId = pay.prepayId;
            resp.extData = pay.extData;
            resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
            return deliver(".wxapi.WXPayEntryActivity", resp);
        }
        return false;
    }

    private boolean deliver(String activitySuffix, BaseResp resp) {
        String pkg = context.getPackageName();
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(pkg, pkg + activitySuffix));
        intent.putExtras(extras);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.w("WXAPI", "no " + pkg + activitySuffix, e);
            return false;
        }
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || handler == null) {
            return false;
        }
        Bundle extras = intent.getExtras();
        if (extras == null || !extras.containsKey(BaseResp.KEY_TYPE)) {
            return false;
        }
        BaseResp resp;
        switch (extras.getInt(BaseResp.KEY_TYPE)) {
            case SendAuth.TYPE:
                resp = new SendAuth.Resp(extras);
                break;
            case SendMessageToWX.TYPE:
                resp = new SendMessageToWX.Resp(extras);
                break;
            case PayReq.TYPE:
                resp = new PayResp(extras);
                break;
            default:
                return false;
        }
        handler.onResp(resp);
        return true;
    }
}

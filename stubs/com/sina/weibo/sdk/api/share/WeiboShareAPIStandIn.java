// A stand-in for the Sina Weibo SDK (the IWeiboShareAPI behind WeiboShareSDK), written for this
// project. What it answers is described in WeiboShareSDK.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

final class WeiboShareAPIStandIn implements IWeiboShareAPI {
    private static final int SUPPORT_API = 10351;

    private final String appKey;
    private boolean registered;

    WeiboShareAPIStandIn(String appKey) {
        this.appKey = appKey;
    }

    @Override
    public boolean registerApp() {
        registered = appKey != null;
        return registered;
    }

    @Override
    public boolean isWeiboAppInstalled() {
        return true;
    }

    @Override
    public boolean isWeiboAppSupportAPI() {
        return true;
    }

    @Override
    public int getWeiboAppSupportAPI() {
        return SUPPORT_API;
    }

    @Override
    public boolean sendRequest(Activity activity, BaseRequest request) {
        if (activity == null || request == null) {
            return false;
        }
        BaseResponse response = new BaseResponse();
        response.transaction = request.transaction;
        if (WeiboShareSDK.takeCancel()) {
            response.errCode = 1;
            response.errMsg = "cancelled";
        } else if (!request.checkArgs()) {
            response.errCode = 2;
            response.errMsg = "empty message";
        } else {
            response.errCode = 0;
        }
        Bundle extras = new Bundle();
        response.toBundle(extras);
        Intent intent = new Intent(activity, activity.getClass());
        intent.putExtras(extras);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.w("WeiboShare", "cannot answer " + activity.getClass().getName(), e);
            return false;
        }
    }

    @Override
    public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
        if (intent == null || handler == null) {
            return false;
        }
        Bundle extras = intent.getExtras();
        if (extras == null || !extras.containsKey(BaseResponse.KEY_ERR_CODE)) {
            return false;
        }
        BaseResponse response = new BaseResponse();
        response.fromBundle(extras);
        handler.onResponse(response);
        return true;
    }
}

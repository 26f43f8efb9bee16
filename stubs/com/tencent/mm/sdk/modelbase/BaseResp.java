// A stand-in for the WeChat open SDK (base of WeChat's answers), written for this project.
// toBundle/fromBundle carry an answer in the extras of the intent that starts the app's
// wxapi.WXEntryActivity / WXPayEntryActivity (keys "wxstub.*"; "wxstub.type" names the kind).
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseResp {
    public static final String KEY_TYPE = "wxstub.type";

    /** The errCode values. */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
        int ERR_SENT_FAILED = -3;
        int ERR_AUTH_DENIED = -4;
        int ERR_UNSUPPORT = -5;
    }

    public int errCode;
    public String errStr;
    public String transaction;
    public String openId;

    public abstract int getType();

    public boolean checkArgs() {
        return true;
    }

    public void toBundle(Bundle bundle) {
        bundle.putInt(KEY_TYPE, getType());
        bundle.putInt("wxstub.errCode", errCode);
        bundle.putString("wxstub.errStr", errStr);
        bundle.putString("wxstub.transaction", transaction);
        bundle.putString("wxstub.openId", openId);
    }

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt("wxstub.errCode");
        errStr = bundle.getString("wxstub.errStr");
        transaction = bundle.getString("wxstub.transaction");
        openId = bundle.getString("wxstub.openId");
    }
}

// A stand-in for the Sina Weibo SDK (Weibo's answer to a share), written for this project.
// errCode: 0 done, 1 cancelled, 2 failed (errMsg says why).
package com.sina.weibo.sdk.api.share;

import android.os.Bundle;

public class BaseResponse {
    public static final String KEY_ERR_CODE = "weibostub.errCode";
    static final String KEY_ERR_MSG = "weibostub.errMsg";
    static final String KEY_TRANSACTION = "weibostub.transaction";

    public int errCode;
    public String errMsg;
    public String transaction;

    public BaseResponse() {
    }

    public void toBundle(Bundle bundle) {
        bundle.putInt(KEY_ERR_CODE, errCode);
        bundle.putString(KEY_ERR_MSG, errMsg);
        bundle.putString(KEY_TRANSACTION, transaction);
    }

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt(KEY_ERR_CODE);
        errMsg = bundle.getString(KEY_ERR_MSG);
        transaction = bundle.getString(KEY_TRANSACTION);
    }
}

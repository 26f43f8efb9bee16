// A stand-in for the WeChat open SDK (base of the requests sent to WeChat), written for this project.
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseReq {
    public String transaction;
    public String openId;

    public abstract int getType();

    public boolean checkArgs() {
        return true;
    }

    public void toBundle(Bundle bundle) {
        bundle.putInt("wxstub.req.type", getType());
        bundle.putString("wxstub.req.transaction", transaction);
        bundle.putString("wxstub.req.openId", openId);
    }

    public void fromBundle(Bundle bundle) {
        transaction = bundle.getString("wxstub.req.transaction");
        openId = bundle.getString("wxstub.req.openId");
    }
}

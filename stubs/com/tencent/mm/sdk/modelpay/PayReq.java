// A stand-in for the WeChat open SDK (payment request, type 5), written for this project.
package com.tencent.mm.sdk.modelpay;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public static final int TYPE = 5;

    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
    public String extData;

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    public void toBundle(Bundle bundle) {
        super.toBundle(bundle);
        bundle.putString("wxstub.req.pay.appId", appId);
        bundle.putString("wxstub.req.pay.partnerId", partnerId);
        bundle.putString("wxstub.req.pay.prepayId", prepayId);
        bundle.putString("wxstub.req.pay.nonceStr", nonceStr);
        bundle.putString("wxstub.req.pay.timeStamp", timeStamp);
        bundle.putString("wxstub.req.pay.packageValue", packageValue);
        bundle.putString("wxstub.req.pay.sign", sign);
        bundle.putString("wxstub.req.pay.extData", extData);
    }

    @Override
    public void fromBundle(Bundle bundle) {
        super.fromBundle(bundle);
        appId = bundle.getString("wxstub.req.pay.appId");
        partnerId = bundle.getString("wxstub.req.pay.partnerId");
        prepayId = bundle.getString("wxstub.req.pay.prepayId");
        nonceStr = bundle.getString("wxstub.req.pay.nonceStr");
        timeStamp = bundle.getString("wxstub.req.pay.timeStamp");
        packageValue = bundle.getString("wxstub.req.pay.packageValue");
        sign = bundle.getString("wxstub.req.pay.sign");
        extData = bundle.getString("wxstub.req.pay.extData");
    }
}

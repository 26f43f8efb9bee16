// A stand-in for the Alipay SDK (PayTask), written for this project. A BILLING stand-in: no Alipay,
// no network, and it never takes money.
//
// pay(orderInfo) ALWAYS answers cancelled, in Alipay's result format:
//   resultStatus={6001};memo={(user cancelled, in Chinese)};result={}
// Nothing makes it answer paid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public String pay(String orderInfo) {
        return "resultStatus={6001};memo={\u7528\u6237\u53d6\u6d88};result={}";
    }

    public String pay(String orderInfo, boolean showLoading) {
        return pay(orderInfo);
    }

    public String getVersion() {
        return "stand-in";
    }
}

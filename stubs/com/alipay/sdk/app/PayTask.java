// A stand-in for the Alipay SDK (PayTask), written for this project. A BILLING stand-in: no Alipay,
// no network, and it never takes money.
//
// pay(orderInfo) ALWAYS answers cancelled, in Alipay's result format:
//   resultStatus={6001};memo={(user cancelled, in Chinese)};result={}
// Only a test may make it answer paid: PayTask.setNextPayPaid(true) makes the next pay() answer
//   resultStatus={9000};memo={};result={<orderInfo>&success="true"}
// and then resets.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static volatile boolean nextPayPaid;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** For tests only: makes the next pay() answer paid (9000). Reset after use. */
    public static void setNextPayPaid(boolean paid) {
        nextPayPaid = paid;
    }

    private static synchronized boolean takePaid() {
        boolean paid = nextPayPaid;
        nextPayPaid = false;
        return paid;
    }

    public String pay(String orderInfo) {
        if (takePaid()) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={\u7528\u6237\u53d6\u6d88};result={}";
    }

    public String pay(String orderInfo, boolean showLoading) {
        return pay(orderInfo);
    }

    public String getVersion() {
        return "stand-in";
    }
}

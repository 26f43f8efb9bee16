/*
 * Sends an authenticated wallet payment for one target to the reward endpoint, with pay password,
 * amount and remark, and reports the result under ActionTypes.CASH_PAY_PERSON. Headers come from
 * the api's current session. On success the listener is registered with the api before postSuccess
 * is called.
 */
package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;

import org.apache.http.NameValuePair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class CashPayPersonTask implements Runnable {

    CashPayPersonTask(AsyncServiceImpl api, ServiceListener listener,
            long targetId, String payPassword, String balance, String remark) {
        this.api = api;
        this.listener = listener;
        this.targetId = targetId;
        this.payPassword = payPassword;
        this.balance = balance;
        this.remark = remark;
    }

    @Override
    public void run() {
    	String result = null;
        try {
            Map<String, String> headers = api.buildAuthHeaders(api.session);
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // The numeric id is sent as its decimal text, e.g. 42 becomes "42".
            api.addParam(params, "targetId", targetId + "");
            api.addParam(params, "payPassword", payPassword);
            api.addParam(params, "balance", balance);
            api.addParam(params, "remark", remark);
            result = HttpUtils.post(headers,
                        api.toPairArray(params),
                    "https://mapi.service.example/order/wallet/pay/reward");
        } catch (Exception e) {
        	e.printStackTrace();
        } finally {
        	String error = JsonUtils.getString(result, "code");
        	if (error != null && Integer.parseInt(error) == 0) {
                // Registers the listener with the api just before the success callback; the
                // failure path does not do this.
                api.addListener(listener);
                api.postSuccess(listener, ActionTypes.CASH_PAY_PERSON, this.targetId, error);
        	} else {
        		// The failure message is the response's obj field, then "####", then the target
        		// id, e.g. obj "no balance" with id 42 gives "no balance####42"; a missing code is
        		// reported as -1.
        		api.postFailure(listener, ActionTypes.CASH_PAY_PERSON, JsonUtils.getString(result, "obj") + "####" + targetId, error == null ? -1 : Integer.parseInt(error));
        	}
        }
    }

    private final ServiceListener listener;

    private final long targetId;
    private final String payPassword;
    private final String balance;
    private final String remark;

    /* package */final AsyncServiceImpl api;
}

/*
 * Pays a target from the authenticated user's wallet, sending target id, pay password and amount,
 * and reports the outcome under ActionTypes.CASH_PAY. On success it first clears the session's
 * target cache and resets the stored target id to 0. Only then does it register the listener and
 * post success.
 */
package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.common.utils.PreferenceStore;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;

import org.apache.http.NameValuePair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class CashPayTask implements Runnable {

    CashPayTask(AsyncServiceImpl api, ServiceListener listener,
            long targetId, String payPassword, String balance ) {
        this.api = api;
        this.listener = listener;
        this.targetId = targetId;
        this.payPassword = payPassword;
        this.balance = balance;

    }

    @Override
    public void run() {
    	String result = null;
        try {
            Map<String, String> headers = api.buildAuthHeaders(api.session);
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            api.addParam(params, "targetId", targetId + "");
            api.addParam(params, "payPassword", payPassword);
            api.addParam(params, "balance", balance);
            result = HttpUtils.post(headers,
                        api.toPairArray(params),
                    "https://mapi.service.example/order/wallet/pay");
        } catch (Exception e) {
        	e.printStackTrace();
        } finally {
        	String error = JsonUtils.getString(result, "code");
        	// With no code in the response, the failure message is just "####" plus the target id,
        	// e.g. "####42", with code -1; this matches the shape of the server-error branch.
        	if (error == null) {
        		api.postFailure(listener, ActionTypes.CASH_PAY, "####" + targetId, -1);
        	} else if (Integer.parseInt(error) == 0) {
        		// Clears the cached target on the shared session and zeroes the stored target id
        		// before listeners hear of success.
        		api.session.clearTargetCache();
        		PreferenceStore pf = new PreferenceStore();
                pf.setTargetId(0);
                
                // The listener is added to the api only on success, just before postSuccess.
                api.addListener(listener);
                api.postSuccess(listener, ActionTypes.CASH_PAY, targetId, error);
        	} else {
        		// The failure message carries the target id after a "####" separator.
        		api.postFailure(listener, ActionTypes.CASH_PAY, JsonUtils.getString(result, "obj") + "####" + targetId, Integer.parseInt(error));
        	}
        }
    }

    private final ServiceListener listener;

    private final long targetId;
    private final String payPassword;
    private final String balance;

    /* package */final AsyncServiceImpl api;
}

/*
 * Loads one page of wallet transactions for the authenticated user with a GET, paging by currentId
 * and limit. It parses the obj field into OrderInfo beans and hands the list to the listener under
 * ActionTypes.GET_ORDER_LIST.
 */
package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.common.bean.OrderInfo;
import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;

import org.apache.http.NameValuePair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class FetchOrderListTask implements Runnable {

    FetchOrderListTask(AsyncServiceImpl api, ServiceListener listener,
    		long currentId, int limit) {
        this.api = api;
        this.listener = listener;
        this.currentId = currentId;
        this.limit = limit;
    }

    @Override
    public void run() {
    	String result = null;
    	try {
            Map<String, String> headers = api.buildAuthHeaders(api.session);
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // Both paging values go out as decimal text, e.g. currentId 120 and limit 20 become
            // "120" and "20".
            api.addParam(params, "currentId", currentId + "");
            api.addParam(params, "limit", limit + "");
            result = HttpUtils.get(headers, api
                    .toPairArray(params), "https://mapi.service.example/wallet/transaction");
        } catch (Exception e) {
        	e.printStackTrace();
        } finally {
        	String error = JsonUtils.getString(result, "code");
        	// Mapping a missing code to -1 lets one comparison with 0 decide the branch; any
        	// nonzero server code is forwarded unchanged to postFailure.
        	int code = error == null ? -1 : Integer.parseInt(error);
        	if (code == 0) {
        		List<OrderInfo> orders = JsonUtils.parseList(JsonUtils
                        .getString(result, "obj"), OrderInfo.class);
        		// Success data is the parsed list, and the extra argument is null.
        		api.postSuccess(listener, ActionTypes.GET_ORDER_LIST, null, orders);
        	} else {
        		api.postFailure(listener, ActionTypes.GET_ORDER_LIST, JsonUtils.getString(result, "msg"), code);
        	}
        }
    }

    private final ServiceListener listener;
    private final long currentId;
    private final int limit;
    /* package */final AsyncServiceImpl api;
}

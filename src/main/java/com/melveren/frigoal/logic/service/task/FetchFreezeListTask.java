/*
 * Fetches the authenticated user's supervised wallet entries with a GET that carries no
 * parameters. It parses the response's obj field into FreezeMoney beans and delivers that list to
 * the listener under ActionTypes.GET_FREEZE_LIST.
 */
package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.common.bean.FreezeMoney;
import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;

import java.util.List;
import java.util.Map;

final class FetchFreezeListTask implements Runnable {

    FetchFreezeListTask(AsyncServiceImpl api, ServiceListener listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void run() {
    	String result = null;
    	try {
            Map<String, String> headers = api.buildAuthHeaders(api.session);
            result = HttpUtils.get(headers, null, "https://mapi.service.example/api/json/wallet/supervise");
        } catch (Exception e) {
        	e.printStackTrace();
        } finally {
        	String error = JsonUtils.getString(result, "code");
        	if (error != null && Integer.parseInt(error) == 0) {
        		// The list is parsed only when the code is 0; the obj field is handed to parseList
        		// as a JSON string.
        		List<FreezeMoney> frozens = JsonUtils.parseList(JsonUtils.getString(result, "obj"), FreezeMoney.class);
        		api.postSuccess(listener, ActionTypes.GET_FREEZE_LIST, null, frozens);
        	} else {
        		// Failure passes the server's msg with its code, or -1 when no code was found.
        		api.postFailure(listener, ActionTypes.GET_FREEZE_LIST, JsonUtils.getString(result, "msg"), error == null ? -1 : Integer.parseInt(error));
        	}
        }
    }

    private final ServiceListener listener;

    /* package */final AsyncServiceImpl api;
}

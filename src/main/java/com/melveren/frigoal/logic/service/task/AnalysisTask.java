/*
 * Posts a single name parameter to the analysis endpoint with the api's default headers, which
 * carry no session, and reports the outcome to the listener under ActionTypes.ANALYSIS. Each
 * instance holds only its constructor arguments, so it performs exactly one request.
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

final class AnalysisTask implements Runnable {

    AnalysisTask(AsyncServiceImpl api, ServiceListener listener, String name) {
        this.api = api;
        this.listener = listener;
        this.name = name;
    }

    @Override
    public void run() {
    	// Starts as null so the finally block can tell that no response body was obtained when the
    	// post throws.
    	String result = null;
    	try {
            Map<String, String> headers = api.buildDefaultHeaders();
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            api.addParam(params, "name", name);
            result = HttpUtils.post(headers, api
                    .toPairArray(params), "https://mapi.service.example/setting/analysis");
        } catch (Exception e) {
        	e.printStackTrace();
        } finally {
        	String error = JsonUtils.getString(result, "code");
        	// A missing code maps to -1, so a request that never returned goes to the failure
        	// branch; e.g. code "0" gives 0 and success, while "1" gives failure with code 1.
        	int code = error == null ? -1 : Integer.parseInt(error);
        	if (code == 0) {
        		// Success carries no payload for this action.
        		api.postSuccess(listener, ActionTypes.ANALYSIS, null, null);
        	} else {
        		api.postFailure(listener, ActionTypes.ANALYSIS, JsonUtils.getString(result, "msg"), code);
        	}
        }
    }

    private final ServiceListener listener;

    private final String name;
    /* package */final AsyncServiceImpl api;
}

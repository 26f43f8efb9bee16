/*
 * Requests a page of targets from the red-envelope not-received list with an authenticated POST
 * carrying currentId and limit. A reply with code 0 is turned into a list by the shared
 * parseTargetsWithProves helper and posted to the listener. Any other code, including -1 when no
 * code is found, posts the reply's msg and code.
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

final class NotReceiveRedEnvelopeTask implements Runnable {
    final TargetServiceImpl service;
    private final ServiceListener listener;
    private final long currentId;
    private final int limit;

    NotReceiveRedEnvelopeTask(TargetServiceImpl service, ServiceListener listener, long currentId,
            int limit) {
        this.service = service;
        this.listener = listener;
        this.currentId = currentId;
        this.limit = limit;
    }

    @Override
    public final void run() {
        String json = null;
        try {
            Map<String, String> headers = service.buildAuthHeaders(service.session);

            List<NameValuePair> map = new ArrayList<NameValuePair>();
            // Both values are sent as decimal strings, so currentId 0 and limit 20 go out as "0"
            // and "20".
            TargetServiceImpl.addParam(map, "currentId", currentId + "");
            TargetServiceImpl.addParam(map, "limit", limit + "");

            json = HttpUtils.post(headers, TargetServiceImpl.toPairArray(map),
                    "https://api.planner.example/target/redenvelope/notreceive");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Also runs when the request failed, with json still null
            String codeString = JsonUtils.getString(json, "code");
            int code = codeString == null ? -1 : Integer.parseInt(codeString);
            if (code == 0) {
                // This is a raw List, and its elements are whatever parseTargetsWithProves
                // returns.
                List list = TargetServiceImpl.parseTargetsWithProves(service, json);
                // This reply is reported under MY_SUPER_TARGET_LIST, which the waiting-judge list
                // also uses. A listener cannot tell the two replies apart by action type alone.
                service.postSuccess(listener, ActionTypes.MY_SUPER_TARGET_LIST, null, list);
            } else {
                String minfo = JsonUtils.getString(json, "msg");
                service.postFailure(listener, ActionTypes.MY_SUPER_TARGET_LIST, minfo, code);
            }
        }

    }

}

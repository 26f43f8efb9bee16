/*
 * Asks the server for the reward total of one target with an authenticated POST carrying only
 * targetId. The total arrives in obj and is forwarded to the listener as a string, with no numeric
 * parsing here. A nonzero or missing code posts the reply's msg and code under the same action
 * type.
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

final class RewardTotalTask implements Runnable {
    final TargetServiceImpl service;
    private final ServiceListener listener;
    private final long targetId;

    RewardTotalTask(TargetServiceImpl service, ServiceListener listener, long targetId) {
        this.service = service;
        this.listener = listener;
        this.targetId = targetId;
    }

    @Override
    public final void run() {
        String json = null;
        try {
            Map<String, String> headers = service.buildAuthHeaders(service.session);

            List<NameValuePair> map = new ArrayList<NameValuePair>();
            // targetId is the only parameter, sent as its decimal string.
            TargetServiceImpl.addParam(map, "targetId", targetId + "");

            json = HttpUtils.post(headers, TargetServiceImpl.toPairArray(map),
                    "https://api.planner.example/target/reward/total");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Also runs when the request failed, with json still null
            String codeString = JsonUtils.getString(json, "code");
            int code = codeString == null ? -1 : Integer.parseInt(codeString);
            if (code == 0) {
                // The value goes on as the string that getString returns. Any conversion to a
                // number is left to the receiver.
                String obj = JsonUtils.getString(json, "obj");
                service.postSuccess(listener, ActionTypes.TARGET_PAY_PERSON_MONEY, null, obj);
            } else {
                String minfo = JsonUtils.getString(json, "msg");
                service.postFailure(listener, ActionTypes.TARGET_PAY_PERSON_MONEY, minfo, code);
            }
        }
    }

}

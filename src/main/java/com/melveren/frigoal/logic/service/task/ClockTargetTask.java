/*
 * Adds a clock entry to one target through an authenticated GET request and reports the result to
 * the listener. The query carries the target id, strategy and clock time. The request runs in the
 * try block and the reply is read in finally, so the listener hears once whether the call returned
 * or threw. Success depends only on the reply's code field.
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

final class ClockTargetTask implements Runnable {
    /**
     * Unlike the other fields this one is package-visible. It supplies the session, the header
     * building and the post callbacks.
     */
    final TargetServiceImpl service;
    private final ServiceListener listener;
    private final long targetId;
    private final int strategy;
    private final String clockTime;

    ClockTargetTask(TargetServiceImpl service, ServiceListener listener, long targetId, int strategy,
            String clockTime) {
        this.service = service;
        this.listener = listener;
        this.targetId = targetId;
        this.strategy = strategy;
        this.clockTime = clockTime;
    }

    @Override
    public final void run() {
        String json = null;
        try {
            Map<String, String> headers = service.buildAuthHeaders(service.session);

            List<NameValuePair> map = new ArrayList<NameValuePair>();
            // Numbers become strings by concatenation with an empty string, so a targetId of 42 is
            // sent as "42".
            TargetServiceImpl.addParam(map, "targetId", targetId + "");
            TargetServiceImpl.addParam(map, "strategy", strategy + "");
            TargetServiceImpl.addParam(map, "clockTime", clockTime + "");

            json = HttpUtils.get(headers, TargetServiceImpl.toPairArray(map),
                    "https://api.planner.example/target/clock");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Also runs when the request failed, with json still null
            String codeString = JsonUtils.getString(json, "code");
            // When no code string is found, -1 is used. The failure branch then runs and reports
            // code -1; only a code of "0" reaches the success branch.
            int code = codeString == null ? -1 : Integer.parseInt(codeString);
            if (code == 0) {
                // Success carries no payload, so both trailing arguments are null.
                service.postSuccess(listener, ActionTypes.ADD_TARGET_CLOCK, null, null);
            } else {
                String minfo = JsonUtils.getString(json, "msg");
                service.postFailure(listener, ActionTypes.ADD_TARGET_CLOCK, minfo, code);
            }
        }
    }

}

/*
 * Sends a request that marks one target as done, then reports the outcome to the listener through
 * the shared service. Auth headers and the parameter helpers come from TargetServiceImpl. The
 * result is read in the finally block, so a request that threw is still reported to the listener.
 */
package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.service.ServiceListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class CloseTargetTask implements Runnable {
    final TargetServiceImpl service;
    private final ServiceListener listener;

    /**
     * Sent as the targetId form field, and passed back to the listener with the success result.
     */
    private final long targetId;

    CloseTargetTask(TargetServiceImpl service,
                    ServiceListener listener, long targetId) {
        this.service = service;
        this.listener = listener;
        this.targetId = targetId;
    }

    @Override
    public final void run() {
        String response = null;
        try {
            Map<String, String> headers = service.buildAuthHeaders(service.session);
            List<String[]> params = new ArrayList<String[]>();
            TargetServiceImpl.addParam(params, "targetId", targetId + "");
            String url = "https://mapi.service.example/target/done";
            response = HttpUtils.post(headers, TargetServiceImpl.toPairArray(params), url);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The response is handled even when the request failed
            String strCode = JsonUtils.getString(response, "code");
            // A missing code becomes -1, so a request that threw or a body without a code is
            // reported as failure -1. For example, code "0" parses to 0 and leads to success.
            int code = strCode == null ? -1 : Integer.parseInt(strCode);
            if (code == 0) {
                // On success the raw code string is the payload, passed along with targetId.
                service.postSuccess(listener, ServiceListener.ActionTypes.CLOSE_TARGET,
                        targetId, strCode);
            } else {
                // The failure carries whatever msg lookup returns, which may be null, along with
                // the numeric code.
                String strMsg = JsonUtils.getString(response, "msg");
                service.postFailure(listener, ServiceListener.ActionTypes.CLOSE_TARGET,
                        strMsg, code);
            }
        }
    }
}

/*
 * Posts a target activity with its content, end time, balance and images, and on success records
 * the new target locally. A zero code means obj holds the new target id. The session's target
 * cache is cleared, the id is saved in PreferenceStore, and the has-target flag is set if not
 * already on. postSuccess then reports the request's activity id with obj. Failures report msg and
 * the code, or -1 when no code was read.
 */
package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.common.utils.PreferenceStore;
import com.melveren.frigoal.logic.service.ServiceListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class PublishTargetTask2 implements Runnable {
    final TargetServiceImpl service;
    private final ServiceListener listener;

    /**
     * Sent as a form field and used as the success result's id. The stored target id comes from
     * the response instead.
     */
    private final long targetActivityId;

    private final String content;

    /**
     * endTime, balance and images are passed through as strings; nothing here parses or checks
     * them.
     */
    private final String endTime;

    private final String balance;

    private final String images;

    PublishTargetTask2(TargetServiceImpl service,
                      ServiceListener listener, long targetActivityId,
                      String content, String endTime, String balance,
                      String images) {
        this.service = service;
        this.listener = listener;
        this.targetActivityId = targetActivityId;
        this.content = content;
        this.endTime = endTime;
        this.balance = balance;
        this.images = images;
    }

    @Override
    public final void run() {
        String response = null;
        try {
            Map<String, String> headers = service.buildAuthHeaders(service.session);
            List<String[]> params = new ArrayList<String[]>();
            TargetServiceImpl.addParam(params, "targetActivityId", targetActivityId + "");
            TargetServiceImpl.addParam(params, "content", content);
            TargetServiceImpl.addParam(params, "endTime", endTime);
            TargetServiceImpl.addParam(params, "balance", balance);
            TargetServiceImpl.addParam(params, "images", images);
            String url = "https://mapi.service.example/target/activity";
            response = HttpUtils.post(headers, TargetServiceImpl.toPairArray(params), url);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The response is handled even when the request failed
            String strCode = JsonUtils.getString(response, "code");
            if (strCode != null && Integer.parseInt(strCode) == 0) {
                String strObtient = JsonUtils.getString(response,
                        "obj");
                // The session's target cache is cleared before the new id is stored in
                // preferences.
                service.session.clearTargetCache();
                PreferenceStore ps = new PreferenceStore();
                // obj must be a decimal long here; for example, "42" stores 42 as the target id.
                ps.setTargetId(Long.parseLong(strObtient));
                // The flag is written only when hasTarget is false, so a flag that is already set
                // is left alone.
                if (!ps.hasTarget()) {
                    ps.setHasTarget(true);
                }
                service.postSuccess(listener, ServiceListener.ActionTypes.PUBLISH_TASK_TARGET,
                        targetActivityId, strObtient);
            } else {
                String strMsg = JsonUtils.getString(response, "msg");
                service.postFailure(listener, ServiceListener.ActionTypes.PUBLISH_TASK_TARGET,
                        strMsg, strCode == null ? -1 : Integer.parseInt(strCode));
            }
        }
    }
}

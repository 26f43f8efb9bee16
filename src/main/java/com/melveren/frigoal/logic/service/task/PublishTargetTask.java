/*
 * Publishes a new target with an authenticated POST, built from the content, end time, balance and
 * image ids strings, which are sent as given. On success the response's "obj" holds the new target
 * id. The session's target cache is cleared, and the id and a has-target flag are stored in
 * PreferenceStore before the listener is told.
 */
package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.common.utils.PreferenceStore;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;

import java.util.ArrayList;
import java.util.Map;

final class PublishTargetTask implements Runnable {
	final TargetServiceImpl service;
	private final ServiceListener listener;
	/**
	 * actionIndex is never sent to the server; it only comes back to the listener as the extra
	 * value on success.
	 */
	private final int actionIndex;
	private final String balance;

	private final String content;
	private final String endTime;
	private final String imageIds;
	PublishTargetTask(TargetServiceImpl targetServiceImpl, ServiceListener listener, int i, String content, String endTime, String balance, String imageIds) {
        this.service = targetServiceImpl;
        this.listener = listener;
        this.actionIndex = i;
        this.content = content;
        this.endTime = endTime;
        this.balance = balance;
        this.imageIds = imageIds;
    }

	@Override
	public final void run() {
        String post = null;
        try {
            Map buildAuthHeaders = this.service.buildAuthHeaders(this.service.session);
            ArrayList params = new ArrayList();
            TargetServiceImpl.addParam(params, "content", this.content);
            TargetServiceImpl.addParam(params, "endTime", this.endTime);
            TargetServiceImpl.addParam(params, "balance", this.balance);
            TargetServiceImpl.addParam(params, "images", this.imageIds);
            post = HttpUtils.post(buildAuthHeaders, TargetServiceImpl.toPairArray(params), "https://mapi.service.example/target");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The result is reported even when the request failed, then from an empty response
            String code = JsonUtils.getString(post, "code");
            if (code != null && Integer.parseInt(code) == 0) {
                String targetId = JsonUtils.getString(post, "obj");
                PreferenceStore preferenceStore = new PreferenceStore();
                // The cached target data is dropped before the new id is stored, so later reads do
                // not keep showing data from before the publish.
                this.service.session.clearTargetCache();
                // Long.parseLong needs "obj" to be a plain decimal number, for example "305"; the
                // id string itself, not the parsed long, is what goes to the listener.
                preferenceStore.setTargetId(Long.parseLong(targetId));
                // The flag is written only when it is not already set, so repeated publishes leave
                // an existing true value untouched.
                if (!preferenceStore.hasTarget()) {
                    preferenceStore.setHasTarget(true);
                }
                this.service.postSuccess(this.listener, ActionTypes.PUBLISH_TASK_TARGET, Integer.valueOf(this.actionIndex), targetId);
            } else {
                this.service.postFailure(this.listener, ActionTypes.PUBLISH_TASK_TARGET, JsonUtils.getString(post, "msg"), code == null ? -1 : Integer.parseInt(code));
            }
        }
    }
}

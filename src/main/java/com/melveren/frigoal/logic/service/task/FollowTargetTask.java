/*
 * Sets or clears the follow state of one target with an authenticated POST and reports the outcome
 * under COLLECT_TARGET. The flag is sent as the text of the boolean, so "true" or "false".
 */
package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;

import java.util.ArrayList;
import java.util.Map;

final class FollowTargetTask implements Runnable {
	private final boolean follow;

	private final ServiceListener listener;
	private final long targetId;

	final TargetServiceImpl service;
	FollowTargetTask(TargetServiceImpl targetServiceImpl, ServiceListener serviceListener, long j, boolean z) {
        this.service = targetServiceImpl;
        this.listener = serviceListener;
        this.targetId = j;
        this.follow = z;
    }
	@Override
	public final void run() {
        String post = null;
        try {
            Map headers = this.service.buildAuthHeaders(this.service.session);
            ArrayList params = new ArrayList();
            TargetServiceImpl.addParam(params, "targetId", new StringBuilder(String.valueOf(this.targetId)).toString());
            TargetServiceImpl.addParam(params, "follow", new StringBuilder(String.valueOf(this.follow)).toString());
            post = HttpUtils.post(headers, TargetServiceImpl.toPairArray(params), "https://mapi.service.example/target/follow");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The result is reported even when the request failed, then from an empty response
            String code = JsonUtils.getString(post, "code");
            // A null code skips parseInt through short-circuit evaluation and falls to the failure
            // branch with status -1.
            if (code != null && Integer.parseInt(code) == 0) {
                // The extra value packs the target id and the flag into one string, so target 17
                // followed gives "17####true", which the listener has to split on "####".
                this.service.postSuccess(this.listener, ActionTypes.COLLECT_TARGET, new StringBuilder(String.valueOf(this.targetId)).append("####").append(this.follow).toString(), code);
            } else {
                this.service.postFailure(this.listener, ActionTypes.COLLECT_TARGET, JsonUtils.getString(post, "msg"), code == null ? -1 : Integer.parseInt(code));
            }
        }
    }
}

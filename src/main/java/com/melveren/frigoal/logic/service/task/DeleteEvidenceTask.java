/*
 * Deletes one evidence item by its id with an authenticated POST and reports the result under
 * DEL_IMAGE_PROVE. On success the evidence id goes back as the extra value, so the listener learns
 * which item was removed.
 */
package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;

import java.util.ArrayList;
import java.util.Map;

final class DeleteEvidenceTask implements Runnable {
	private final long evidenceId;

	private final ServiceListener listener;
	final TargetServiceImpl service;
	DeleteEvidenceTask(TargetServiceImpl targetServiceImpl, ServiceListener serviceListener, long j) {
        this.service = targetServiceImpl;
        this.listener = serviceListener;
        this.evidenceId = j;
    }
	@Override
	public final void run() {
        String post = null;
        try {
            Map headers = this.service.buildAuthHeaders(this.service.session);
            ArrayList params = new ArrayList();
            TargetServiceImpl.addParam(params, "targetEvidenceId", new StringBuilder(String.valueOf(this.evidenceId)).toString());
            post = HttpUtils.post(headers, TargetServiceImpl.toPairArray(params), "https://mapi.service.example/target/evidence/del");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The result is reported even when the request failed, then from an empty response
            String code = JsonUtils.getString(post, "code");
            // Only a null code maps to -1 here; an empty string is handed to Integer.parseInt,
            // unlike the TextUtils.isEmpty check in CollectTargetListTask.
            int status = code == null ? -1 : Integer.parseInt(code);
            if (status == 0) {
                // The data argument is the code string, which is "0" on this branch.
                this.service.postSuccess(this.listener, ActionTypes.DEL_IMAGE_PROVE, Long.valueOf(this.evidenceId), code);
            } else {
                this.service.postFailure(this.listener, ActionTypes.DEL_IMAGE_PROVE, JsonUtils.getString(post, "msg"), status);
            }
        }
    }
}

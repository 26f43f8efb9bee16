/*
 * Background job that deletes a target on the server and, on success, clears local state tied to
 * it before telling the listener. It posts the targetId with auth headers built from the service's
 * session, and the outcome is judged only from the response's code field in the finally block.
 */
package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.common.utils.PreferenceStore;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;

import java.util.ArrayList;
import java.util.Map;

class DeleteTargetTask implements Runnable {
	final TargetServiceImpl service;
	private final ServiceListener listener;
	private final long targetId;

	DeleteTargetTask(TargetServiceImpl taskServiceImpl, ServiceListener listener, long targetId) {
		this.service = taskServiceImpl;
		this.listener = listener;
		this.targetId = targetId;
	}

	@Override
	public void run() {
		String json = null;
		try {
			Map headers = service
					.buildAuthHeaders(service.session);
			String url = "https://mapi.app.example/target/delete";
			ArrayList params = new ArrayList();
			TargetServiceImpl.addParam(params, "targetId", targetId + "");
			json = HttpUtils.post(headers, TargetServiceImpl.toPairArray(params), url);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			// 请求失败时 json 为 null
			String code = JsonUtils.getString(json, "code");
			if(code != null && Integer.parseInt(code) == 0) { // 返回成功
				// Success first detaches this listener from the session's message store and resets
				// the stored target id to 0, so postSuccess runs only after that local cleanup.
				service.session.getMessageStore().removeListener(listener);
				PreferenceStore ps = new PreferenceStore();
				ps.setTargetId(0);
				service.postSuccess(listener, ActionTypes.DEL_TARGET, targetId, code);
			} else {
				service.postFailure(listener,
						ActionTypes.DEL_TARGET, JsonUtils.getString(json, "msg"),
						code == null ? -1 : Integer.parseInt(code));
			}
		}
	}
}

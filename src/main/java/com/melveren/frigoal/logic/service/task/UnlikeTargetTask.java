/*
 * Background job that removes a like from one target and reports the result to a listener through
 * the owning TargetServiceImpl. It posts the targetId with auth headers built from the service's
 * session and judges the outcome only from the response's code field.
 */
package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;

import java.util.ArrayList;
import java.util.Map;

class UnlikeTargetTask implements Runnable {
	final TargetServiceImpl service;
	private final ServiceListener listener;
	private final long targetId;

	UnlikeTargetTask(TargetServiceImpl taskServiceImpl, ServiceListener listener, long targetId) {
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
			String url = "https://mapi.app.example/target/like/del";
			ArrayList params = new ArrayList();
			TargetServiceImpl.addParam(params, "targetId", targetId + "");
			json = HttpUtils.post(headers, TargetServiceImpl.toPairArray(params), url);
		} catch (Exception ex) {
			// If header building or the post throws, the exception is only printed and json stays
			// null, which the finally block reports as failure.
			ex.printStackTrace();
		} finally {
			// 请求失败时 json 为 null
			String code = JsonUtils.getString(json, "code");
			// Success reports the target id and the code string. Otherwise the server's msg and
			// parsed code (-1 when no code was read) go to postFailure.
			if(code != null && Integer.parseInt(code) == 0) { // 返回成功
				service.postSuccess(listener,
						ActionTypes.TARGET_UNLIKE, targetId, code);
			} else {
				service.postFailure(listener,
						ActionTypes.TARGET_UNLIKE, JsonUtils.getString(json, "msg"),
						code == null ? -1 : Integer.parseInt(code));
			}
		}
	}
}

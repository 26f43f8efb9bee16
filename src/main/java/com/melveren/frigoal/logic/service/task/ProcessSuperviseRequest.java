/*
 * Answers one supervise request by POSTing its id and an ignore flag. On a zero code it tells the
 * session that the target changed and reports the request id and flag to the listener. On failure
 * the listener gets the server's msg, or a fixed message with code -1 when the response had no
 * code.
 */
package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.common.bean.TaskTarget;
import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;

import java.util.ArrayList;
import java.util.Map;

final class ProcessSuperviseRequest implements Runnable {

	private final ServiceListener listener;
	private final long targetId;
	private final long requestId;
	private final boolean ignore;
	final AsyncServiceImpl service;

	/**
	 * The target id comes before the listener and the request id after it, an order that differs
	 * from the other tasks' constructors.
	 */
	ProcessSuperviseRequest(AsyncServiceImpl service, long tId, ServiceListener listener, long rId,
			boolean ignore) {
		this.service = service;
		this.targetId = tId;
		this.listener = listener;
		this.requestId = rId;
		this.ignore = ignore;
	}

	@Override
	public final void run() {
		String url = "https://api.service.example/target/supervise/request/proc";
		String responseString = null;

		try {
			Map<String, String> header = service.buildAuthHeaders(service.session);
			ArrayList params = new ArrayList();

			AsyncServiceImpl.addParam(params, "id", requestId + "");
			AsyncServiceImpl.addParam(params, "ignore", ignore + "");

			responseString = HttpUtils.post(header, AsyncServiceImpl.toPairArray(params),
					url);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// a failed request is evaluated with a null response
			String code = JsonUtils.getString(responseString, "code");

			if (code != null && Integer.parseInt(code) == 0) {
				// Only the target id is set on this TaskTarget; it tells the session which target
				// the processed request belongs to.
				TaskTarget target = new TaskTarget();
				target.setTargetId(targetId);
				service.session.notifyTaskTarget(target);

				service.postSuccess(listener, ActionTypes.REQUEST_EXCU, requestId, ignore);
			} else {
				service.postFailure(listener, ActionTypes.REQUEST_EXCU,
						code == null ? "服务器链接失败" : JsonUtils.getString(responseString, "msg"),
						code == null ? -1 : Integer.parseInt(code));
			}
		}
	}
}

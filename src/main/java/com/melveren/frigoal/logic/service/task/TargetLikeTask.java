/*
 * Sends a like for one target and reports the outcome to a listener. run posts targetId with
 * session auth headers. A result code of zero posts success carrying targetId and the code string;
 * any other code posts failure with "msg" and the numeric code.
 */
package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.service.ServiceListener;

import java.util.ArrayList;
import java.util.Map;

final class TargetLikeTask implements Runnable {
	private final ServiceListener listener;
	private final long targetId;
	final TargetServiceImpl service;

	TargetLikeTask(TargetServiceImpl service, ServiceListener listener,
			long targetId) {
		this.service = service;
		this.listener = listener;
		this.targetId = targetId;
	}

	@Override
	final public void run() {
		String response = null;
		try {
			Map headers = service
					.buildAuthHeaders(service.session);
			ArrayList params = new ArrayList();
			service.addParam(params, "targetId", targetId + "");
			response = HttpUtils.post(headers, service.toPairArray(params),
					"https://api.service.example/target/like");
		} catch (Exception e) {
			e.printStackTrace();
			// If the request throws, the trace is printed and no callback is made.
			return;
		}
		{
			String code = JsonUtils.getString(response, "code");
			if (Integer.parseInt(code) == 0) {
				// The delivered result is the server's code string, which parsed to zero here.
				service.postSuccess(listener,
						ServiceListener.ActionTypes.TARGET_LIKE, targetId, code);
			} else {
				String msg = JsonUtils.getString(response, "msg");
				service.postFailure(listener,
						ServiceListener.ActionTypes.TARGET_LIKE, msg,
						Integer.parseInt(code));
			}
		}
	}
}

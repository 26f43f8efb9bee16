/*
 * Sends one authenticated POST that follows the member with the given id, then reports the result
 * to the listener under ATTENTION_USER. Headers come from the shared AsyncServiceImpl's session,
 * and the response's code field picks the callback.
 */
package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.service.ServiceListener;

import java.util.ArrayList;
import java.util.Map;

final class AttentionTask implements Runnable {

	final AsyncServiceImpl api;
	private final ServiceListener listener;
	private final long memberId;

	AttentionTask(AsyncServiceImpl asyncserviceimpl, ServiceListener listener,
			long memberId) {
		api = asyncserviceimpl;
		this.listener = listener;
		this.memberId = memberId;
	}

	@Override
	public final void run() {
		// Stays null if building or sending the request throws; the finally block still runs and
		// reports the result.
		String resp = null;
		try {
			Map headers = api.buildAuthHeaders(api.session);
			ArrayList params = new ArrayList();
			api.addParam(params, "memberId", String.valueOf(memberId));
			resp = HttpUtils.post(headers, api.toPairArray(params),
					"https://api.service.example/member/follow");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			String code = JsonUtils.getString(resp,"code");
			// A missing code becomes failure -1 with no message. Code 0 refreshes the session
			// before the success callback, echoing memberId. Any other code is passed on with the
			// server's msg.
			if (code == null) {
				api.postFailure(listener, ServiceListener.ActionTypes.ATTENTION_USER,
						null, -1);
			} else if (Integer.parseInt(code) == 0) {
				api.session.notifyRefresh();
				api.postSuccess(listener, ServiceListener.ActionTypes.ATTENTION_USER,
						memberId, code);
			} else {
				api.postFailure(listener, ServiceListener.ActionTypes.ATTENTION_USER,
						JsonUtils.getString(resp,"msg"), Integer.parseInt(code));
			}
		}
	}
}

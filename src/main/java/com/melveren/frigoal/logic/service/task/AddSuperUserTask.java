/*
 * Sends one authenticated POST asking the server to put the current user under supervision of a
 * target. It then reports the outcome to the listener through the owning AsyncServiceImpl. The
 * reporting sits in finally, so the listener also hears back when building or sending the request
 * throws.
 */
package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;

import java.util.ArrayList;
import java.util.Map;

final class AddSuperUserTask implements Runnable {

	final AsyncServiceImpl service;

	private final ServiceListener listener;

	private final long targetId;

	AddSuperUserTask(AsyncServiceImpl service, ServiceListener listener, long targetId) {

		this.service = service;
		this.listener = listener;
		this.targetId = targetId;
	}

	@Override
	public void run() {

		String result = null;
		try {

			Map<String, String> headers = service
					.buildAuthHeaders(service.session);
			
			ArrayList params = new ArrayList();
			
			AsyncServiceImpl.addParam(params, "targetId", "" + targetId);
	
			result = HttpUtils.post(headers, AsyncServiceImpl.toPairArray(params),
					"https://mapi.service.example/target/supervise");

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			// The reply is checked in finally, so an exception still ends in a listener callback.
			// A code of 0 counts as success. Any other numeric code is passed on with the server's
			// msg, and a missing code is reported as -1.
			String code = JsonUtils.getString(result, "code");
			if (code != null && Integer.parseInt(code) == 0) {
				service.postSuccess(listener, ActionTypes.ADD_SUPER_USER, targetId, code);
			} else {
				service.postFailure(listener, ActionTypes.ADD_SUPER_USER,
						JsonUtils.getString(result, "msg"),
						code == null ? -1 : Integer.parseInt(code));
			}
		}
	}
}

/*
 * Clears all comment notifications for the signed-in member with an authenticated POST that has no
 * parameters, then reports the result to the listener through the service. The response's code
 * field picks the callback: zero means success, any other number means failure with the server's
 * msg, and a missing code means failure with -1.
 */
package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;

import java.util.Map;

final class ClearAllNotifications implements Runnable {

	private final ServiceListener listener;
	final AsyncServiceImpl service;

	ClearAllNotifications(AsyncServiceImpl service, ServiceListener listener) {
		this.service = service;
		this.listener = listener;
	}

	@Override
	public final void run() {
		String url = "https://api.service.example/notification/comment/del/all";
		String responseString = null;

		try {
			// Headers are built from the session held by the service, so the request carries that
			// session's credentials.
			Map<String, String> header = service.buildAuthHeaders(service.session);
			responseString = HttpUtils.post(header, null, url);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// a failed request leaves the response null and is reported as a failure
			String code = JsonUtils.getString(responseString, "code");

			if (code == null) {
				service.postFailure(listener, ActionTypes.CLEAR_ALL_COMMENTNOTIFICATION, null, -1);
			} else if (Integer.parseInt(code) == 0) {
				// The code text itself is the success payload, for example "0".
				service.postSuccess(listener, ActionTypes.CLEAR_ALL_COMMENTNOTIFICATION, null, code);
			} else {
				service.postFailure(listener, ActionTypes.CLEAR_ALL_COMMENTNOTIFICATION,
						JsonUtils.getString(responseString, "msg"),
						Integer.parseInt(code));
			}
		}
	}
}

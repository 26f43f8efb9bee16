/*
 * Asks the server to verify a code entered for a phone number and type, then reports the outcome
 * to a listener. run posts phoneNumber, type and code with the service's default headers rather
 * than session auth headers. A result code of zero posts success, and any other code posts failure
 * with the "msg" text.
 */
package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.service.ServiceListener;

import java.util.ArrayList;
import java.util.Map;

final class CheckCodeTask implements Runnable {
	private final ServiceListener listener;
	private final String phoneNumber;
	private final int type;
	private final String code;
	final RemoteServiceImpl service;

	CheckCodeTask(RemoteServiceImpl service, ServiceListener listener,
			String phoneNumber, int type, String code) {
		this.service = service;
		this.listener = listener;
		this.phoneNumber = phoneNumber;
		this.type = type;
		this.code = code;
	}

	@Override
	final public void run() {
		String response = null;
		try {
			Map headers = service.buildDefaultHeaders();
			ArrayList params = new ArrayList();
			service.addParam(params, "phoneNumber", phoneNumber);
			service.addParam(params, "type", type + "");
			service.addParam(params, "code", code);
			response = HttpUtils.post(headers, service.toPairArray(params),
					"https://api.service.example/vcode/check");
		} catch (Exception e) {
			e.printStackTrace();
			// An exception while building or sending the request ends the task with no callback to
			// the listener.
			return;
		}
		{
			// This local shadows the code field, so from here on code is the server's result code;
			// success therefore delivers that string (for example "0"), not the code that was
			// checked.
			String code = JsonUtils.getString(response, "code");
			if (Integer.parseInt(code) == 0) {
				service.postSuccess(listener,
						ServiceListener.ActionTypes.CHECK_CONFRIM_CODE, null,
						code);
			} else {
				String msg = JsonUtils.getString(response, "msg");
				service.postFailure(listener,
						ServiceListener.ActionTypes.CHECK_CONFRIM_CODE, msg,
						Integer.parseInt(code));
			}
		}
	}
}

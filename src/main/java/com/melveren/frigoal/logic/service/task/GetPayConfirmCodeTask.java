/*
 * Asks the server to send a pay-password confirmation code to a phone number, posting type and
 * phoneNumber with the session's auth headers. It reports back through the service's postSuccess
 * or postFailure.
 */
package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;

import java.util.ArrayList;
import java.util.Map;

final class GetPayConfirmCodeTask implements Runnable {

	final AsyncServiceImpl service;

	private final ServiceListener listener;

	/**
	 * Sent as the "type" form value. AsyncServiceImpl.getPayConfirmCode fills it from its userId
	 * argument.
	 */
	private final int type;
	private final String phoneNumber;

	GetPayConfirmCodeTask(AsyncServiceImpl service, ServiceListener listener,
			int type, String phoneNumber) {

		this.service = service;
		this.listener = listener;
		this.type = type;
		this.phoneNumber = phoneNumber;
	}

	@Override
	@SuppressWarnings("static-access")
	public void run() {

		String result = null;
		try {

			Map<String, String> headers = service
					.buildAuthHeaders(service.session);

			ArrayList params = new ArrayList();

			AsyncServiceImpl.addParam(params, "type", "" + type);
			AsyncServiceImpl.addParam(params, "phoneNumber", phoneNumber);

			result = HttpUtils.post(headers, AsyncServiceImpl.toPairArray(params),
					"https://mapi.service.example/vcode/paypassword");

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {

			// Done in finally so the listener hears back even when the post throws. Success
			// carries no payload, only the code string. A missing code becomes failure code -1,
			// with whatever msg the reply has.
			String code = JsonUtils.getString(result, "code");

			if (code != null && Integer.parseInt(code) == 0) {

				service.postSuccess(listener,
						ActionTypes.GET_PAY_CONFRIM_CODE, null, code);
			} else {

				service.postFailure(listener, ActionTypes.GET_PAY_CONFRIM_CODE,
						JsonUtils.getString(result, "msg"),
						code == null ? -1 : Integer.parseInt(code));
			}
		}
	}
}

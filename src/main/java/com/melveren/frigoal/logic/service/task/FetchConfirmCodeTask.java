/*
 * Requests a verification code for a phone number and code type from the vcode endpoint using
 * default headers, then reports the outcome under ActionTypes.GET_CONFRIM_CODE. Unlike the wallet
 * tasks, it holds a RemoteServiceImpl rather than an AsyncServiceImpl.
 */
package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;

import org.apache.http.NameValuePair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class FetchConfirmCodeTask implements Runnable {

	FetchConfirmCodeTask(RemoteServiceImpl api, ServiceListener listener,
			String phoneNumber, int type) {
		this.api = api;
		this.listener = listener;
		this.phoneNumber = phoneNumber;
		this.type = type;
	}

	@Override
	public void run() {
		String result = null;
		try {
			Map<String, String> headers = api.buildDefaultHeaders();

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			api.addParam(params, "phoneNumber", phoneNumber);
			api.addParam(params, "type", type + "");
			result = HttpUtils.post(headers,
					api.toPairArray(params),
					"https://mapi.service.example/vcode");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			String error = JsonUtils
					.getString(result, "code");
			if (error != null && Integer.parseInt(error) == 0) {
				api.postSuccess(listener, ActionTypes.GET_CONFRIM_CODE, null,
						error);
			} else {
				// When no code was found, the message is a fixed string and the code is -1;
				// otherwise the server's msg and its parsed code are passed on.
				api.postFailure(listener, ActionTypes.GET_CONFRIM_CODE,
						error == null ? "服务器链接失败" : JsonUtils.getString(result, "msg"),
						error == null ? -1 : Integer.parseInt(error));
			}
		}
	}

	private final ServiceListener listener;
	private final String phoneNumber;
	private final int type;

	/* package */final RemoteServiceImpl api;
}

/*
 * Posts the phone number with auth headers to the bindPhone verification-code endpoint on the
 * calling thread, then reports the outcome to the listener through the service's post methods. The
 * finally block classifies the reply: no "code" field means failure -1 with no message, "code" 0
 * means success carrying the code string, and any other value is a failure carrying the server's
 * "msg" and that numeric code.
 */
package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

final class BindPhoneCodeTask implements Runnable {
	BindPhoneCodeTask(RemoteServiceImpl context,
			ServiceListener serviceListener, String phoneNumber) {
		this.service = context;
		this.listener = serviceListener;
		this.phoneNumber = phoneNumber;
	}

	/**
	 * The service supplies headers, parameter helpers, the session and result dispatch; unlike the
	 * other fields it is package-visible.
	 */
	final RemoteServiceImpl service;
	private final ServiceListener listener;
	private final String phoneNumber;

	@Override
	public final void run() {
		String json = null;
		try {
			Map<String,String> headers = service.buildAuthHeaders(service.session);
			List<BasicNameValuePair> params  = new ArrayList<BasicNameValuePair>();
			service.addParam(params, "phoneNumber", phoneNumber);
			json = HttpUtils.post(headers,service.toPairArray(params), "https://api.service.example/vcode/bindPhone");
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			// json stays null when the request failed
			String code = JsonUtils.getString(json, "code");
			// A null code covers both a failed request, where json is still null, and a reply that
			// has no "code" field.
			if(code == null){
				service.postFailure(listener, ActionTypes.BNAD_PHONE_CODE, null, -1);
			}else if(Integer.parseInt(code) == 0){
				service.postSuccess(listener, ActionTypes.BNAD_PHONE_CODE, null, code);
			}else{
				service.postFailure(listener, ActionTypes.BNAD_PHONE_CODE, JsonUtils.getString(json, "msg"), Integer.parseInt(code));
			}
		}
	}
}

/*
 * Submits a phone number and its verification code to the bindphone endpoint. On a zero result
 * code it writes the number into the logged-in user, then logs that user into both the session
 * manager and the task store's login-user repository before reporting success. Failures report the
 * server's "msg" and code, or -1 with no message when no response body came back.
 */
package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.common.bean.LoginUser;
import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

final class BindPhoneTask implements Runnable {
	BindPhoneTask(RemoteServiceImpl context, String phoneNumber,
			ServiceListener serviceListener, String code) {
		this.service = context;
		this.phoneNumber = phoneNumber;
		this.listener = serviceListener;
		this.code = code;
	}

	final RemoteServiceImpl service;
	private final ServiceListener listener;
	private final String phoneNumber;
	private final String code;

	@Override
	public final void run() {
		String json = null;
		try {
			Map<String,String> headers = service.buildAuthHeaders(service.session);
			List<BasicNameValuePair> params  = new ArrayList<BasicNameValuePair>();
			service.addParam(params, "phoneNumber", phoneNumber);
			service.addParam(params, "code", code);
			json = HttpUtils.post(headers,service.toPairArray(params), "https://api.service.example/member/bindphone");
		} catch (Exception e1) {
			e1.printStackTrace();
		}finally{
			// json stays null when the request failed
			String phone = JsonUtils.getString(json, "code");
			// Unlike the code task, this branch tests json itself, so -1 is reported only when no
			// body was received at all.
			if(json == null){
				service.postFailure(listener, ActionTypes.BNAD_PHONE, null, -1);
			}else if(Integer.parseInt(phone) == 0){
				LoginUser user = service.session.getSessionManager().getLoginUser();
				// The same LoginUser object is updated and then passed to both login calls, so
				// both receive the new number; the success value is the "code" string, "0".
				user.setPhoneNumber(phoneNumber);
				service.session.getSessionManager().login(user);
				service.session.getTaskStore().getLoginUserRepository().login(user);
				service.postSuccess(listener, ActionTypes.BNAD_PHONE, null, phone);
			}else{
				service.postFailure(listener, ActionTypes.BNAD_PHONE, JsonUtils.getString(json, "msg"), Integer.parseInt(phone));
			}
		}
	}
}

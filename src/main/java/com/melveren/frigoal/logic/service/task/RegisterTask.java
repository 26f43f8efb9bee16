/*
 * Registers a new member by posting phone number, verification code, name, sex, birthday, password
 * and icon to member/register. On a zero result code the "obj" payload is parsed into a LoginUser,
 * given login type 0, logged into both the session manager and the task store's login-user
 * repository, and delivered as the success value. Any other outcome becomes a REGISTER failure
 * carrying the server's "msg" and code, or -1 when no code was returned.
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

final class RegisterTask implements Runnable {
	RegisterTask(RemoteServiceImpl context, ServiceListener serviceListener,
			String phoneNumber, String code, String name, int sex, String birthday,
			String password, String icon) {
		this.service = context;
		this.listener = serviceListener;
		this.phoneNumber = phoneNumber;
		this.code = code;
		this.name = name;
		this.sex = sex;
		this.birthday = birthday;
		this.password = password;
		this.icon = icon;
	}

	final RemoteServiceImpl service;
	private final ServiceListener listener;
	private final String code;
	private final String icon;
	private final String password;
	private final String name;
	private final int sex;
	private final String birthday;
	private final String phoneNumber;

	@Override
	public final void run() {
		String json = null;
		try {
			// Default headers are used here, whereas the bind tasks build auth headers from the
			// session.
			Map<String,String> headers = service.buildDefaultHeaders();
			List<BasicNameValuePair> params  = new ArrayList<BasicNameValuePair>();
			service.addParam(params, "phoneNumber", phoneNumber);
			service.addParam(params, "code", code);
			service.addParam(params, "name", name);
			// sex is sent as its decimal string; for example, 1 becomes "1".
			service.addParam(params, "sex", sex+"");
			service.addParam(params, "birthday", birthday);
			service.addParam(params, "password", password);
			service.addParam(params, "icon", icon);
			json = HttpUtils.post(headers,service.toPairArray(params), "https://api.service.example/member/register");
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			// json stays null when the request failed
			String phone = JsonUtils.getString(json, "code");
			LoginUser user;
			// The null check comes first, so a missing code skips parseInt and falls through to
			// the failure branch.
			if(phone != null && Integer.parseInt(phone) == 0){
				user = JsonUtils.parseObject(JsonUtils.getString(json,"obj"), LoginUser.class);
				user.setLoginType(0);
				service.session.getSessionManager().login(user);
				service.session.getTaskStore().getLoginUserRepository().login(user);
				service.postSuccess(listener, ActionTypes.REGISTER, null, user);
			}else{
				// The code is parsed again here, and a null code maps to -1.
				service.postFailure(listener, ActionTypes.REGISTER, JsonUtils.getString(json, "msg"), phone == null ? -1 : Integer.parseInt(phone));
			}
		}
	}
}

/*
 * Loads one member's profile by id with an authenticated GET and reports GET_MEMBER_INFO to the
 * listener, sending memberId as a query parameter. On code 0 the obj field is parsed into a User
 * and passed as the result. A missing code becomes failure -1, and other codes go back with the
 * server's msg.
 */
package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.common.bean.User;
import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.service.ServiceListener;

import java.util.ArrayList;
import java.util.Map;

final class MemberInfoTask implements Runnable {

	final AsyncServiceImpl api;
	private final ServiceListener listener;
	private final long memberId;

	MemberInfoTask(AsyncServiceImpl asyncserviceimpl, ServiceListener listener,
			long memberId) {
		api = asyncserviceimpl;
		this.listener = listener;
		this.memberId = memberId;
	}

	@Override
	public final void run() {
		// Null when the request throws; the outcome is still decided in finally.
		String resp = null;
		try {
			Map headers = api.buildAuthHeaders(api.session);
			ArrayList params = new ArrayList();
			api.addParam(params, "memberId", String.valueOf(memberId));
			resp = HttpUtils.get(headers, api.toPairArray(params),
					"https://api.service.example/member/info");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			String code = JsonUtils.getString(resp,"code");
			if (code == null) {
				api.postFailure(listener, ServiceListener.ActionTypes.GET_MEMBER_INFO,
						null, -1);
			} else if (Integer.parseInt(code) == 0) {
				// No member id is echoed here: the third postSuccess argument is null and the User
				// is the fourth.
				User result = JsonUtils.parseObject(
						JsonUtils.getString(resp,"obj"), User.class);
				api.postSuccess(listener, ServiceListener.ActionTypes.GET_MEMBER_INFO, null, result);
			} else {
				api.postFailure(listener, ServiceListener.ActionTypes.GET_MEMBER_INFO,
						JsonUtils.getString(resp,"msg"), Integer.parseInt(code));
			}
		}
	}
}

/*
 * Posts a supervise request for a target, carrying either a member id or a remark depending on
 * type. On success with type 1 it first tells the session about the target and then reports to the
 * listener. Failures pass the server's msg and code, or a built-in message and -1 when no code
 * came back.
 */
package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;

import java.util.ArrayList;
import java.util.Map;

final class InviteSuperUserTask implements Runnable {

	final AsyncServiceImpl service;

	/**
	 * Set by AsyncServiceImpl.inviteSuperUser from its pageLimit argument.
	 */
	private final int type;
	private final long targetId;
	private final ServiceListener listener;
	private final long memberId;
	private final String remark;

	InviteSuperUserTask(AsyncServiceImpl service, int type, long targetId,
			ServiceListener listener, long memberId, String remark) {

		this.service = service;

		this.type = type;
		this.targetId = targetId;
		this.listener = listener;
		this.memberId = memberId;
		this.remark = remark;
	}

	@Override
	@SuppressWarnings("static-access")
	public void run() {

		String result = null;
		try {
			
			Map<String, String> headers = service
					.buildAuthHeaders(service.session);

			ArrayList params = new ArrayList();
			
			AsyncServiceImpl.addParam(params, "targetId", "" + targetId);
			AsyncServiceImpl.addParam(params, "type", "" + type);
			// Type 0 adds memberId and type 1 adds remark. Any other type posts only targetId and
			// type.
			if (type == 0)
				AsyncServiceImpl.addParam(params, "memberId", "" + memberId);
			else if (type == 1)
				AsyncServiceImpl.addParam(params, "remark", remark);

			result = HttpUtils.post(headers, AsyncServiceImpl.toPairArray(params),
					"https://mapi.service.example/target/supervise/request");

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {

			String code = JsonUtils.getString(result, "code");

			if (code != null && Integer.parseInt(code) == 0) {
				
				// Only type 1 requests notify the session with the target id, and this happens
				// before the listener is told of success.
				if (type == 1) {
					service.session.notifyProgress(targetId);
				}
				service.postSuccess(listener, ActionTypes.INVATE_SUPER_USER,
						memberId, code);
			} else {

				// When no code came back, the message is a fixed built-in text instead of the
				// server's msg, and the failure code is -1.
				service.postFailure(listener, ActionTypes.INVATE_SUPER_USER,
						code == null ? "服务器链接失败" : JsonUtils.getString(result, "msg"),
						code == null ? -1 : Integer.parseInt(code));
			}
		}
	}
}

/*
 * Loads a page of supervise requests for one target with an authenticated GET and hands the list
 * to the listener. The target id, type, current id and limit are sent as string query values. On a
 * zero code, each parsed request gets a User built from its embedded member JSON before success is
 * posted. Otherwise failure is posted with the server's msg and the code or -1.
 */
package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.common.bean.RequestJudge;
import com.melveren.frigoal.common.bean.User;
import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class FetchRequestList implements Runnable {

	private final ServiceListener listener;
	private final long targetId;
	private final int type;
	/**
	 * currentId and limit are passed through unchanged as paging values; nothing here checks them.
	 */
	private final long currentId;
	private final int limit;
	final AsyncServiceImpl service;

	FetchRequestList(AsyncServiceImpl service, ServiceListener listener, long targetId, int type,
			long currentId, int limit) {
		this.service = service;
		this.listener = listener;
		this.targetId = targetId;
		this.type = type;
		this.currentId = currentId;
		this.limit = limit;
	}

	@Override
	public final void run() {
		String url = "https://api.service.example/target/supervise/request/v2";
		String responseString = null;

		try {
			Map<String, String> header = service.buildAuthHeaders(service.session);
			ArrayList params = new ArrayList();

			// Numbers become strings by concatenation, so a targetId of 15 is sent as "15".
			AsyncServiceImpl.addParam(params, "targetId", targetId + "");
			AsyncServiceImpl.addParam(params, "type", type + "");
			AsyncServiceImpl.addParam(params, "currentId", currentId + "");
			AsyncServiceImpl.addParam(params, "limit", limit + "");

			responseString = HttpUtils.get(header, AsyncServiceImpl.toPairArray(params),
					url);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// a failed request is evaluated with a null response
			String code = JsonUtils.getString(responseString, "code");

			if (code != null && Integer.parseInt(code) == 0) {
				List<RequestJudge> rJudge = JsonUtils.parseList(
						JsonUtils.getString(responseString, "obj"),
						RequestJudge.class);

				for (int i = 0; i < rJudge.size(); i++) {
					RequestJudge r = rJudge.get(i);
					// getMemberNameInfo holds a JSON string, which is parsed into a User and
					// attached to the same request object. The set call then stores that same
					// object back at index i.
					r.setUser(JsonUtils.parseObject(r.getMemberNameInfo(), User.class));
					rJudge.set(i, r);
				}

				service.postSuccess(listener, ActionTypes.REQUEST_LIST, null, rJudge);
			} else {
				service.postFailure(listener, ActionTypes.REQUEST_LIST,
						JsonUtils.getString(responseString, "msg"),
						code == null ? -1 : Integer.parseInt(code));
			}
		}
	}
}

/*
 * Searches members by keyword with an authenticated GET, paging by a current id and a limit, and
 * reports the parsed User list to the listener. A zero code is success; any other code, or a
 * missing one, is failure with the server's msg and the code or -1.
 */
package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.common.bean.User;
import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class SearchUsers implements Runnable {

	private final ServiceListener listener;
	private final String keyword;
	private final long currentId;
	private final int limit;
	final AsyncServiceImpl service;

	SearchUsers(AsyncServiceImpl service, ServiceListener listener, String keyword, long currentId,
			int limit) {
		this.service = service;
		this.listener = listener;
		this.keyword = keyword;
		this.currentId = currentId;
		this.limit = limit;
	}

	@Override
	public final void run() {
		String url = "https://api.service.example/member/q";
		String responseString = null;

		try {
			Map<String, String> header = service.buildAuthHeaders(service.session);
			ArrayList params = new ArrayList();

			// The keyword is URL-encoded as UTF-8 before it is added, so "a b" becomes "a+b". A
			// null keyword makes encode throw; the catch absorbs that, and the finally reports
			// failure with -1.
			AsyncServiceImpl.addParam(params, "keywork",
					URLEncoder.encode(keyword, "utf-8"));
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
				// The list is posted as parsed, with no per-item changes, unlike the request list
				// task.
				List<User> users = JsonUtils.parseList(
						JsonUtils.getString(responseString, "obj"),
						User.class);

				service.postSuccess(listener, ActionTypes.SEARCH_USER, null, users);
			} else {
				service.postFailure(listener, ActionTypes.SEARCH_USER,
						JsonUtils.getString(responseString, "msg"),
						code == null ? -1 : Integer.parseInt(code));
			}
		}
	}
}

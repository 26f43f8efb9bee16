/*
 * Posts the user's feedback text as the content parameter with session headers, then reports
 * FEEDBACK success or failure to the listener.
 */
package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.service.ServiceListener;

import java.util.ArrayList;
import java.util.Map;

final class FeedbackTask implements Runnable {

	final AsyncServiceImpl api;
	private final ServiceListener listener;
	private final String content;

	FeedbackTask(AsyncServiceImpl asyncserviceimpl, ServiceListener listener, String s) {

		api = asyncserviceimpl;
		this.listener = listener;
		content = s;
	}

	@Override
	public final void run() {
		// Left null when the request throws, so the finally block decides the outcome from a null
		// response.
		String resp = null;
		try {
			Map headers = api.buildAuthHeaders(api.session);
			ArrayList params = new ArrayList();
			api.addParam(params, "content", content);
			resp = HttpUtils.post(headers, api.toPairArray(params),
					"https://api.service.example/setting/feedback");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {

			String code = JsonUtils.getString(resp, "code");
			// Success needs a non-null code equal to 0, and the null test comes first so parseInt
			// is never handed null. Otherwise the failure carries the msg field and the numeric
			// code, or -1 when code is null.
			if (code != null && Integer.parseInt(code) == 0) {
				api.postSuccess(listener, ServiceListener.ActionTypes.FEEDBACK, null,
						code);
			} else {
				api.postFailure(listener, ServiceListener.ActionTypes.FEEDBACK,
						JsonUtils.getString(resp, "msg"), code == null ? -1 : Integer.parseInt(code));
			}
		}

	}
}

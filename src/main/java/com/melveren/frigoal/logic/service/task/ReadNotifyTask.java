/*
 * Marks one notification as read by posting its id with session headers, then reports READ_NOTIFLY
 * to the listener.
 */
package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.service.ServiceListener;

import java.util.ArrayList;
import java.util.Map;

final class ReadNotifyTask implements Runnable {

	final AsyncServiceImpl api;
	private final ServiceListener listener;
	private final long notifyId;

	ReadNotifyTask(AsyncServiceImpl asyncserviceimpl, ServiceListener listener,
			long notifyId) {
		api = asyncserviceimpl;
		this.listener = listener;
		this.notifyId = notifyId;
	}

	@Override
	public final void run() {
		String resp = null;
		try {
			Map headers = api.buildAuthHeaders(api.session);
			ArrayList params = new ArrayList();
			// The notification id is sent under the parameter name id, as decimal text.
			api.addParam(params, "id", String.valueOf(notifyId));
			resp = HttpUtils.post(headers, api.toPairArray(params),
					"https://api.service.example/notification/read");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			String code = JsonUtils.getString(resp,"code");
			if (code != null && Integer.parseInt(code) == 0) {
				// On code 0 the notifyId is echoed as the third argument, with the code string as
				// the result. Other outcomes pass msg and the numeric code, or -1 when code is
				// null. The null test guards parseInt.
				api.postSuccess(listener, ServiceListener.ActionTypes.READ_NOTIFLY, notifyId,
						code);
			} else {
				api.postFailure(listener, ServiceListener.ActionTypes.READ_NOTIFLY,
						JsonUtils.getString(resp,"msg"), code == null ? -1 : Integer.parseInt(code));
			}
		}
	}
}

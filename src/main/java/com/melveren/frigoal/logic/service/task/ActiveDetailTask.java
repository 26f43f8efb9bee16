/*
 * Fetches one activity's detail on a worker thread and reports it to a listener through the owning
 * service. run builds auth headers from the service's session, sends the id as a GET parameter,
 * then reads the JSON "code". A code of zero turns "obj" into an Active with its prize list filled
 * in; any other code posts a failure carrying "msg" and that code.
 */
package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.common.bean.Active;
import com.melveren.frigoal.common.bean.Prize;
import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.service.ServiceListener;

import java.util.ArrayList;
import java.util.Map;

final class ActiveDetailTask implements Runnable {
	private final ServiceListener listener;
	private final long id;
	final TargetServiceImpl service;

	ActiveDetailTask(TargetServiceImpl service, ServiceListener listener,
			long id) {
		this.service = service;
		this.listener = listener;
		this.id = id;
	}

	@Override
	final public void run() {
		String response = null;
		try {
			Map headers = service
					.buildAuthHeaders(service.session);
			ArrayList params = new ArrayList();
			service.addParam(params, "id", id + "");
			response = HttpUtils.get(headers, service.toPairArray(params),
					"https://api.service.example/target/activity/detail");
		} catch (Exception e) {
			e.printStackTrace();
			// If building headers or the request throws, the stack trace is printed and the
			// listener gets no callback at all.
			return;
		}
		{
			String code = JsonUtils.getString(response, "code");
			if (Integer.parseInt(code) == 0) {
				String obj = JsonUtils.getString(response, "obj");
				Active active = JsonUtils.parseObject(obj, Active.class);
				// The prizes field is parsed a second time into Prize objects and stored as the
				// prize list before the Active is delivered.
				active.setPrizeList(JsonUtils.parseList(active.getPrizes(), Prize.class));
				service.postSuccess(listener,
						ServiceListener.ActionTypes.ACTIVE_DETAIL, null,
						active);
			} else {
				String msg = JsonUtils.getString(response, "msg");
				service.postFailure(listener,
						ServiceListener.ActionTypes.ACTIVE_DETAIL, msg,
						Integer.parseInt(code));
			}
		}
	}
}

/*
 * Fetches the red packages the user has received and delivers them to a listener. run sends
 * currentId and limit as GET parameters with session auth headers. On result code zero it parses
 * "obj" into ReceiveRedPackage items, fills each item's target user from its member name info
 * JSON, and posts the list. Other codes post failure with "msg" and the code.
 */
package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.common.bean.User;
import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.module.main.fragment.ReceiveRedPackage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ReceiveRedPackageListTask implements Runnable {
	private final ServiceListener listener;
	private final long currentId;
	private final int limit;
	final TargetServiceImpl service;

	ReceiveRedPackageListTask(TargetServiceImpl service,
			ServiceListener listener, long currentId, int limit) {
		this.service = service;
		this.listener = listener;
		this.currentId = currentId;
		this.limit = limit;
	}

	@Override
	final public void run() {
		String response = null;
		try {
			Map headers = service
					.buildAuthHeaders(service.session);
			ArrayList params = new ArrayList();
			service.addParam(params, "currentId", currentId + "");
			service.addParam(params, "limit", limit + "");
			response = HttpUtils.get(headers, service.toPairArray(params),
					"https://api.service.example/target/redenvelope/receive");
		} catch (Exception e) {
			e.printStackTrace();
			// A failed request only prints the stack trace; the listener gets no callback.
			return;
		}
		{
			String code = JsonUtils.getString(response, "code");
			if (Integer.parseInt(code) == 0) {
				String obj = JsonUtils.getString(response, "obj");
				List<ReceiveRedPackage> receiveRedPackages = JsonUtils
						.parseList(obj, ReceiveRedPackage.class);
				// A null or empty parse skips the loop, and that null or empty value is still
				// posted as success.
				if (receiveRedPackages != null && !receiveRedPackages.isEmpty()) {
					for (int i = 0; i < receiveRedPackages.size(); i++) {
						ReceiveRedPackage receiveRedPackage = receiveRedPackages
								.get(i);
						// The member name info field holds a JSON object that is parsed into a
						// User and stored as the item's target user.
						receiveRedPackage
								.setTargetuser(JsonUtils.parseObject(
										receiveRedPackage.getMemberNameInfo(),
										User.class));
						// The item was changed in place, so this stores the same reference back at
						// index i.
						receiveRedPackages.set(i, receiveRedPackage);
					}
				}
				service.postSuccess(listener,
						ServiceListener.ActionTypes.RECEIVE_RED_PACKAGE_LIST,
						null, receiveRedPackages);
			} else {
				String msg = JsonUtils.getString(response, "msg");
				service.postFailure(listener,
						ServiceListener.ActionTypes.RECEIVE_RED_PACKAGE_LIST,
						msg, Integer.parseInt(code));
			}
		}
	}
}

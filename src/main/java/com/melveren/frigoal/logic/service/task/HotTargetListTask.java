/*
 * Loads a list of targets for one type from /target/v3. When currentId is 0 it first reads the
 * disk cache file for that type and posts the parsed list through postCallback. It then requests
 * the server and posts the fresh list through postSuccess, or posts a failure. Both the cached
 * text and the response go through TargetServiceImpl.cacheAndParseTargets, so one first-page call
 * can reach the listener twice.
 */
package com.melveren.frigoal.logic.service.task;

import android.text.TextUtils;

import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.StorageManager;
import com.melveren.frigoal.logic.service.ServiceListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class HotTargetListTask implements Runnable {
	private final ServiceListener listener;
	private final long currentId;
	private final int limit;
	private final int type;
	final TargetServiceImpl service;

	HotTargetListTask(TargetServiceImpl service, long currentId, int type,
			ServiceListener listener, int limit) {
		this.service = service;
		this.currentId = currentId;
		this.type = type;
		this.listener = listener;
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
			service.addParam(params, "type", type + "");
			// For the first page, deliver the cached list before the request
			if (currentId == 0) {
				String fileName = null;
				// Type chooses the cache file: 0, 1 and 2 map to three StorageManager files, and
				// any other type leaves fileName null.
				if (type == 0) {
					fileName = StorageManager.targetFile;
				} else if (type == 1) {
					fileName = StorageManager.target1File;
				} else if (type == 2) {
					fileName = StorageManager.target2File;
				}
				service.session.getSessionManager();
				String json = StorageManager.readFile(fileName);
				// TextUtils.isEmpty treats both null and "" as empty, so a missing or blank cache
				// skips the early callback and only the network result is delivered.
				if (!TextUtils.isEmpty(json)) {
					List targets = TargetServiceImpl.cacheAndParseTargets(service, currentId,
							json, type);
					service.postCallback(listener,
							ServiceListener.ActionTypes.TASK_HOT_TARGET_LIST, 0, targets);
				}
			}
			// The cached list was already posted before this request; if the request throws, that
			// cached list is the only thing the listener receives.
			response = HttpUtils.get(headers, service.toPairArray(params),
					"https://api.service.example/target/v3");
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		{
			String code = JsonUtils.getString(response, "code");
			if (Integer.parseInt(code) == 0) {
				// Success parses the whole response through the same helper used on the cached
				// file, with the same currentId and type.
				List targets = TargetServiceImpl.cacheAndParseTargets(service, currentId,
						response, type);
				service.postSuccess(listener,
						ServiceListener.ActionTypes.TASK_HOT_TARGET_LIST, null,
						targets);
			} else {
				String msg = JsonUtils.getString(response, "msg");
				service.postFailure(listener,
						ServiceListener.ActionTypes.TASK_HOT_TARGET_LIST, msg,
						Integer.parseInt(code));
			}
		}
	}
}

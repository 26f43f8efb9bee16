/*
 * Loads one page of supervised targets from target/supervise, keyed by currentId and limit. For
 * the first page (currentId 0) it posts targets parsed from a per-member cache file as an early
 * callback, then sends the request. On a zero result code the raw response is written back to that
 * file and parsed with TargetServiceImpl.parseTargetsWithProves for the success callback. The file
 * name joins StorageManager.saveDir, the login user's member id and "_my_super_target.cry", so
 * each member has a separate cache.
 */
package com.melveren.frigoal.logic.service.task;

import android.text.TextUtils;

import com.melveren.frigoal.common.bean.TaskTarget;
import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.StorageManager;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

final class MySuperTargetLoader implements Runnable {
	MySuperTargetLoader(TargetServiceImpl context,
			ServiceListener serviceListener, long currentId, int limit) {
		this.client = context;
		this.listener = serviceListener;
		this.currentId = currentId;
		this.limit = limit;
	}

	final TargetServiceImpl client;
	private final ServiceListener listener;
	private final long currentId;
	private final int limit;

	@Override
	public final void run() {
		String json = null;
		try {
			Map<String, String> headers = client.buildAuthHeaders(client.session);
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			// Numbers are sent as decimal strings; for example, currentId 0 and limit 20 become
			// "0" and "20".
			client.addParam(params, "currentId", currentId + "");
			client.addParam(params, "limit", limit + "");
			// An exception while reading or parsing the cache also lands in the catch before the
			// request is sent, which leaves json null and produces the -1 failure.
			if (currentId == 0) {
				// deliver the cached first page before the request finishes
				String content = client.session.getSessionManager().readFile(new StringBuilder(
								String.valueOf(StorageManager.saveDir))
						.append("/")
						.append(client.session.getSessionManager().getLoginUser()
								.getMemberId()).append("_my_super_target.cry")
						.toString());
				if (!TextUtils.isEmpty(content)) {
					List<TaskTarget> targets = TargetServiceImpl.parseTargetsWithProves(client, content);
					// The listener can therefore receive this cached list and later a success or
					// failure for the same action type.
					client.postCallback(listener,
							ActionTypes.MY_SUPER_TARGET_LIST, 0, targets);
				}
			}
			json = HttpUtils.get(headers,
					client.toPairArray(params),
					"https://api.service.example/target/supervise");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// json stays null when the request failed
			String code = JsonUtils.getString(json, "code");
			// An empty check is used rather than a null check, so a blank code is also reported as
			// failure -1.
			if (TextUtils.isEmpty(code)) {
				client.postFailure(listener, ActionTypes.MY_SUPER_TARGET_LIST,
						null, -1);
			} else if (Integer.parseInt(code) == 0) {
				// Every successful response, for any currentId, is written to the same file, but
				// only the currentId 0 path reads it back.
				client.session
						.getSessionManager()
						.writeFile(
								json,
								new StringBuilder(
										String.valueOf(StorageManager.saveDir))
										.append("/").append(
												client.session
														.getSessionManager()
														.getLoginUser()
														.getMemberId())
										.append("_my_super_target.cry")
										.toString());
				List<TaskTarget> targets = TargetServiceImpl.parseTargetsWithProves(client, json);
				client.postSuccess(listener, ActionTypes.MY_SUPER_TARGET_LIST,
						null, targets);
			} else {
				client.postFailure(listener, ActionTypes.MY_SUPER_TARGET_LIST,
						JsonUtils.getString(json, "msg"), Integer.parseInt(code));
			}
		}
	}
}

/*
 * Background job that posts one evidence entry, made of text content plus an images string, for a
 * single target and reports the result through the owning TargetServiceImpl. Auth headers come
 * from the service's session, and success is decided only in the finally block from the response's
 * code field.
 */
package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.common.bean.TaskTarget;
import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;

import java.util.ArrayList;
import java.util.Map;

class AddImageProveTask implements Runnable {
	/** 关注的ID **/
	private final long targetId;
	private final ServiceListener listener;
	private final String content;
	private final String images;

	AddImageProveTask(TargetServiceImpl service, long targetId, ServiceListener listener, String content, String images) {
		this.service = service;
		this.targetId = targetId;
		this.listener = listener;
		this.content = content;
		this.images = images;
	}

	public void run() {
		String result = null;
		try {
			Map headers = service
					.buildAuthHeaders(service.session);
			String url = "https://mapi.app.example/target/evidence";
			ArrayList params = new ArrayList();
			TargetServiceImpl.addParam(params, "targetId", targetId + "");
			TargetServiceImpl.addParam(params, "content", content);
			TargetServiceImpl.addParam(params, "images", images);
			result = HttpUtils.post(headers, TargetServiceImpl.toPairArray(params), url);
		} catch (Exception ex) {
			// The exception is only printed, so result stays null and the finally block still runs
			// and reports failure with -1 and no message.
			ex.printStackTrace();
		} finally {
			// 请求失败时 result 为 null
			String code = JsonUtils.getString(result, "code");
			if(code != null && Integer.parseInt(code) == 0) {
				// On success the session is notified before the listener, using a TaskTarget that
				// carries only the target id.
				TaskTarget tt = new TaskTarget();
				tt.setTargetId(targetId);
				service.session.notifyTaskTarget(tt);
				
				service.postSuccess(listener,
						ActionTypes.ADD_IMAGE_PROVE, targetId, code);
			} else {
				service.postFailure(listener,
						ActionTypes.ADD_IMAGE_PROVE, JsonUtils.getString(result, "msg"),
						code == null ? -1 : Integer.parseInt(code));
			}
		}
	}

	/** 父对象 **/
	final TargetServiceImpl service;
}

/*
 * Posts a comment on a target and reports the result to a listener. run sends targetId, type,
 * refId and content with session auth headers. A result code of zero posts success with the
 * targetId and the raw "obj" string, and any other code posts failure with "msg" and the numeric
 * code.
 */
package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.service.ServiceListener;

import java.util.ArrayList;
import java.util.Map;

final class CommentTargetTask implements Runnable {
	private final ServiceListener listener;
	private final long targetId;
	private final int type;
	private final long refId;
	private final String content;
	final TargetServiceImpl service;

	CommentTargetTask(TargetServiceImpl service, ServiceListener listener,
			long targetId, int type, long refId, String content) {
		this.service = service;
		this.listener = listener;
		this.targetId = targetId;
		this.type = type;
		this.refId = refId;
		this.content = content;
	}

	@Override
	final public void run() {
		String response = null;
		try {
			Map headers = service
					.buildAuthHeaders(service.session);
			ArrayList params = new ArrayList();
			service.addParam(params, "targetId", targetId + "");
			service.addParam(params, "type", type + "");
			service.addParam(params, "refId", refId + "");
			service.addParam(params, "content", content);
			response = HttpUtils.post(headers, service.toPairArray(params),
					"https://api.service.example/target/comment");
		} catch (Exception e) {
			e.printStackTrace();
			// A thrown exception is only printed, so the listener receives neither success nor
			// failure.
			return;
		}
		{
			String code = JsonUtils.getString(response, "code");
			if (Integer.parseInt(code) == 0) {
				String obj = JsonUtils.getString(response, "obj");
				// Unlike the detail and list tasks, which pass null here, the success callback
				// carries targetId in its third argument and leaves obj as an unparsed JSON
				// string.
				service.postSuccess(listener,
						ServiceListener.ActionTypes.COMMENT_TARGET, targetId,
						obj);
			} else {
				String msg = JsonUtils.getString(response, "msg");
				service.postFailure(listener,
						ServiceListener.ActionTypes.COMMENT_TARGET, msg,
						Integer.parseInt(code));
			}
		}
	}
}

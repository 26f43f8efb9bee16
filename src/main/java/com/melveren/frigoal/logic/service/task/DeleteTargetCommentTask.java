/*
 * Background job that asks the server to delete one comment by its id and reports the result to a
 * listener through the owning TargetServiceImpl. The request carries auth headers built from the
 * service's session and a single commentId form pair.
 */
package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;

import java.util.ArrayList;
import java.util.Map;

class DeleteTargetCommentTask implements Runnable {
	final TargetServiceImpl service;
	private final ServiceListener listener;
	private final long commentId;

	DeleteTargetCommentTask(TargetServiceImpl taskServiceImpl, ServiceListener listener, long commentId) {
		this.service = taskServiceImpl;
		this.listener = listener;
		this.commentId = commentId;
	}

	@Override
	public void run() {
		String json = null;
		try {
			Map headers = service
					.buildAuthHeaders(service.session);
			String url = "https://mapi.app.example/target/comment/del";
			ArrayList params = new ArrayList();
			TargetServiceImpl.addParam(params, "commentId", commentId + "");
			json = HttpUtils.post(headers, TargetServiceImpl.toPairArray(params), url);
		} catch (Exception ex) {
			// Any failure while building headers or posting leaves json null, so the finally block
			// reads no code and posts failure with -1.
			ex.printStackTrace();
		} finally {
			// 请求失败时 json 为 null
			String code = JsonUtils.getString(json, "code");
			if(code != null && Integer.parseInt(code) == 0) { // 返回成功
				service.postSuccess(listener, ActionTypes.DEL_TARGET_COMMENT, commentId, code);
			} else {
				// For example, a reply with code "5" and a msg reaches postFailure as that msg and
				// 5.
				service.postFailure(listener,
						ActionTypes.DEL_TARGET_COMMENT, JsonUtils.getString(json, "msg"),
						code == null ? -1 : Integer.parseInt(code));
			}
		}
	}
}

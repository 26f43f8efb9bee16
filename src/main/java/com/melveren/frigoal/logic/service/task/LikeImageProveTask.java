/*
 * Background job that likes one evidence entry and reports the outcome through the owning
 * TargetServiceImpl. The constructor's id argument is kept as evidenceId and sent as the
 * targetEvidenceId form pair, with auth headers built from the service's session.
 */
package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;

import java.util.ArrayList;
import java.util.Map;

/** 为图文凭证点赞 **/
class LikeImageProveTask implements Runnable {
	final TargetServiceImpl service;
	private final ServiceListener listener;
	private final long evidenceId;

	LikeImageProveTask(TargetServiceImpl service, ServiceListener listener, long targetId) {
		this.service = service;
		this.listener = listener;
		this.evidenceId = targetId;
	}

	@Override
	public void run() {
		String result = null;
		try {
			Map headers = service
					.buildAuthHeaders(service.session);
			String url = "https://mapi.app.example/target/evidence/like";
			ArrayList params = new ArrayList();
			TargetServiceImpl.addParam(params, "targetEvidenceId", evidenceId + "");
			result = HttpUtils.post(headers, TargetServiceImpl.toPairArray(params), url);
		} catch (Exception ex) {
			// Exceptions from header building or the request are only printed and leave result
			// null, which the finally block treats as a missing code.
			ex.printStackTrace();
		} finally {
			// 请求失败时 result 为 null
			String code = JsonUtils.getString(result, "code");
			// On code 0 the listener gets the evidence id back. Otherwise it gets the server's msg
			// and numeric code, or -1 with no msg when no code came back.
			if (code == null) {
				// Testing for null first means Integer.parseInt in the later branches is only
				// reached when a code string was read.
				service.postFailure(listener,
						ActionTypes.LIKE_IMAGE_PROVE, null, -1);
			} else if(Integer.parseInt(code) == 0) {
				
				service.postSuccess(listener,
						ActionTypes.LIKE_IMAGE_PROVE, evidenceId, code);
			} else {
				service.postFailure(listener,
						ActionTypes.LIKE_IMAGE_PROVE, JsonUtils.getString(result, "msg"),
						Integer.parseInt(code));
			}
		}
	}
}

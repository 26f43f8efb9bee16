/*
 * Asks the server how many supervise requests remain, saves that number to preferences as the
 * judge count, and reports it to the listener. A zero code is success; any other code, or a
 * missing one, is failure with the server's msg and the code or -1.
 */
package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.common.utils.PreferenceStore;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;

import java.util.Map;

final class FetchResidue implements Runnable {
	private final ServiceListener mListener;

	final AsyncServiceImpl service;

	FetchResidue(AsyncServiceImpl service, ServiceListener listener) {
		this.service = service;
		mListener = listener;
	}

	@Override
	public final void run() {
		String url = "https://api.service.example/target/supervise/request/residue";
		String responseString = null;

		try {
			Map<String, String> header = service.buildAuthHeaders(service.session);
			responseString = HttpUtils.get(header, null, url);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// a failed request is evaluated with a null response
			String code = JsonUtils.getString(responseString, "code");

			if (code != null && Integer.parseInt(code) == 0) {
				String residue = JsonUtils.getString(responseString, "obj");
				PreferenceStore store = new PreferenceStore();
				// The obj field must be an integer string. For obj "3", a judge count of 3 is
				// stored and the same text "3" goes to the listener as the payload.
				store.setJudgeCount(Integer.parseInt(residue));
				service.postSuccess(mListener, ActionTypes.RESIDUE, null, residue);
			} else {
				service.postFailure(mListener, ActionTypes.RESIDUE,
						JsonUtils.getString(responseString, "msg"),
						code == null ? -1 : Integer.parseInt(code));
			}
		}
	}
}

/*
 * Fetches the current member's bank accounts with an authenticated GET that has no query
 * parameters, and reports the result under GET_BANK_LIST. On code 0 the response's obj field is
 * parsed as a list of BankDetail and handed to the listener. A missing code becomes failure -1,
 * and any other code is passed on with the server's msg.
 */
package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.common.bean.BankDetail;
import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.service.ServiceListener;

import java.util.List;
import java.util.Map;

final class BankListTask implements Runnable {

	private final ServiceListener listener;
	final AsyncServiceImpl api;

	BankListTask(AsyncServiceImpl asyncserviceimpl, ServiceListener listener) {
		api = asyncserviceimpl;
		this.listener = listener;
	}

	@Override
	public final void run() {
		String resp = null;
		try {
			Map headers = api.buildAuthHeaders(api.session);
			resp = HttpUtils.get(headers, null, "https://api.service.example/wallet/mybank");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			String code = JsonUtils.getString(resp,"code");
			if (code == null) {
				api.postFailure(listener, ServiceListener.ActionTypes.GET_BANK_LIST, null, -1);
			} else if (Integer.parseInt(code) == 0) {
				// The parsed list goes as the fourth postSuccess argument, with null in the third
				// slot.
				List<BankDetail> result = JsonUtils.parseList(
						JsonUtils.getString(resp,"obj"), BankDetail.class);
				api.postSuccess(listener, ServiceListener.ActionTypes.GET_BANK_LIST, null, result);
			} else {
				api.postFailure(listener, ServiceListener.ActionTypes.GET_BANK_LIST,
						JsonUtils.getString(resp,"msg"), Integer.parseInt(code));
			}
		}

	}
}

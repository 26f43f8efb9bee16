/*
 * Requests a wallet withdrawal by posting balance, bankType, name, account and payPassword as form
 * parameters with session headers. The result is reported under WITHDRAW_MONEY. On success the
 * session's notifyLoginUser is called with null before the listener is told.
 */
package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.common.bean.LoginUser;
import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.service.ServiceListener;

import java.util.ArrayList;
import java.util.Map;

final class WithdrawTask implements Runnable {
	final AsyncServiceImpl api;
	private final ServiceListener listener;
	private final double balance;
	private final int bankType;
	private final String name;
	private final String account;
	private final String payPassword;

	WithdrawTask(AsyncServiceImpl asyncserviceimpl, ServiceListener listener,
			double balance, int bankType, String name, String account,
			String payPassword) {
		api = asyncserviceimpl;
		this.listener = listener;
		this.balance = balance;
		this.bankType = bankType;
		this.name = name;
		this.account = account;
		this.payPassword = payPassword;
	}

	@Override
	public final void run() {
		String resp = null;
		try {
			Map headers = api.buildAuthHeaders(api.session);
			ArrayList params = new ArrayList();
			// String.valueOf(double) produces Java's double text, so 12.5 is sent as 12.5 and 100
			// as 100.0.
			api.addParam(params, "balance", String.valueOf(balance));
			api.addParam(params, "bankType", String.valueOf(bankType));
			api.addParam(params, "name", name);
			api.addParam(params, "account", account);
			api.addParam(params, "payPassword", payPassword);
			resp = HttpUtils.post(headers, api.toPairArray(params),
					"https://api.service.example/wallet/withdraw");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {

			String code = JsonUtils.getString(resp, "code");
			// The failure message comes from the obj field rather than msg. The code is -1 when
			// resp is null.
			if (resp != null && Integer.parseInt(code) == 0) {
				api.session.notifyLoginUser((LoginUser) null);
				api.postSuccess(listener, ServiceListener.ActionTypes.WITHDRAW_MONEY,
						null, code);
			} else {
				api.postFailure(listener,
						ServiceListener.ActionTypes.WITHDRAW_MONEY,
						JsonUtils.getString(resp, "obj"),
						resp == null ? -1 : Integer.parseInt(code));
			}
		}

	}
}

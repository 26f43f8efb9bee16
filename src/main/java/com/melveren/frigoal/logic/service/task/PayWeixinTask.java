/*
 * Creates a WeChat payment order on the server and hands the parsed PayWeixin object to the
 * listener on success. The form carries orderType, balance, remark and, only when positive, a
 * refId. The outcome is reported from the finally block, so a thrown request still reaches the
 * listener as a failure.
 */
package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.common.bean.PayWeixin;
import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;

import java.util.ArrayList;
import java.util.Map;

final class PayWeixinTask implements Runnable {

	final AsyncServiceImpl service;

	private final ServiceListener listener;

	private final long refId;
	private final String balance;
	private final int orderType;
	private final String remark;

	PayWeixinTask(AsyncServiceImpl service, ServiceListener listener,
			long refId, String balance, int orderType, String remark) {

		this.service = service;
		this.listener = listener;
		this.refId = refId;
		this.balance = balance;
		this.orderType = orderType;
		this.remark = remark;
	}

	@Override
	public void run() {

		String result = null;
		try {

			Map<String, String> headers = service
					.buildAuthHeaders(service.session);
			
			ArrayList params = new ArrayList();
			
			// A refId of 0 or below is left out of the form entirely. For example, refId -1 posts
			// only orderType, balance and remark.
			if(refId > 0)
				AsyncServiceImpl.addParam(params, "refId", "" + refId);
			
			AsyncServiceImpl.addParam(params, "orderType", "" + orderType);
			AsyncServiceImpl.addParam(params, "balance", balance);
			AsyncServiceImpl.addParam(params, "remark", remark);

			result = HttpUtils.post(headers, AsyncServiceImpl.toPairArray(params),
					"https://mapi.service.example/order/weixin");

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			String code = JsonUtils.getString(result, "code");
			// A missing code reports failure with a null message and -1. Unlike the other tasks
			// here, no msg lookup is attempted.
			if (code == null) {
				service.postFailure(listener, ActionTypes.PAY_WEIXIN, null, -1);
			} else if (Integer.parseInt(code) == 0) {
				// The order details are read from the reply's "obj" field and parsed into
				// PayWeixin before being passed as the success payload.
				PayWeixin payment = JsonUtils.parseObject(
						JsonUtils.getString(result, "obj"), PayWeixin.class);
				// The success key joins refId and balance with "####". For example, refId 12 and
				// balance "9.90" give "12####9.90", and refId 0 gives "0####9.90" even though no
				// refId was sent.
				service.postSuccess(listener, ActionTypes.PAY_WEIXIN, refId
						+ "####" + balance, payment);
			} else {
				service.postFailure(
						listener,
						ActionTypes.PAY_WEIXIN,
						JsonUtils.getString(result, "msg"), Integer
								.parseInt(code));
			}
		}
	}
}

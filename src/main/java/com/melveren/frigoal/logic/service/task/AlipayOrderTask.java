/*
 * Runs one background request that creates an alipay-type order. run() builds auth headers from
 * the owner's session and posts the order fields. Its finally block then reads the reply's code
 * and reports success or failure to the listener through the owner, so a report is made even when
 * posting threw. The owner supplies the headers, the parameter helpers and the post methods, so
 * the task keeps no state beyond its constructor arguments.
 */
package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;

import java.util.ArrayList;
import java.util.Map;

final class AlipayOrderTask implements Runnable {
    final AsyncServiceImpl owner;
    private final ServiceListener listener;
    private final long refId;
    private final String balance;
    private final int orderType;
    private final String remark;

    AlipayOrderTask(AsyncServiceImpl owner, ServiceListener listener, long refId, String balance, int orderType, String remark) {
        this.owner = owner;
        this.listener = listener;
        this.refId = refId;
        this.balance = balance;
        this.orderType = orderType;
        this.remark = remark;
    }

    @Override
    public final void run() {
        String url = null;
        String response = null;
        try {
            url = "https://mapi.service.example/order/alipay";
            Map headers = this.owner.buildAuthHeaders(this.owner.session);
            ArrayList params = new ArrayList();
            // refId is sent only when positive, so a zero or negative value leaves the field out
            // of the request.
            if (refId > 0) {
                AsyncServiceImpl.addParam(params, "refId", refId + "");
            }
            AsyncServiceImpl.addParam(params, "orderType", orderType + "");
            AsyncServiceImpl.addParam(params, "balance", balance);
            AsyncServiceImpl.addParam(params, "remark", remark);

            response = HttpUtils.post(headers, AsyncServiceImpl.toPairArray(params), url);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The result is reported even when the request failed
            String code = JsonUtils.getString(response, "code");
            // A reply with no code gives status -1, so only an explicit code of 0 counts as
            // success.
            int status = code == null ? -1 : Integer.parseInt(code);
            if (status == 0) {
                String passId = JsonUtils.getString(response, "obj");
                // Besides the reply's obj value, the report carries refId and balance joined by
                // "####". For example, refId 12 and balance "50.00" give "12####50.00". refId
                // appears here even when it was left out of the request.
                this.owner.postSuccess(this.listener, ActionTypes.ALIPAY, refId + "####" + balance, passId);
            } else {
                this.owner.postFailure(this.listener, ActionTypes.ALIPAY, JsonUtils.getString(response, "msg"), status);
            }
        }

    }
}

/*
 * Deletes one saved bank entry on a background thread. run() posts the entry's id with the owner's
 * auth headers. The finally block then turns the reply's code into a success or failure report on
 * the listener, so the listener hears back even when posting threw.
 */
package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;

import java.util.ArrayList;
import java.util.Map;

final class DeleteBankTask implements Runnable {
    final AsyncServiceImpl owner;
    private final ServiceListener listener;
    private final long bankId;

    DeleteBankTask(AsyncServiceImpl owner, ServiceListener listener, long bankId) {
        this.owner = owner;
        this.listener = listener;
        this.bankId = bankId;
    }

    @Override
    public final void run() {
        String url = null;
        String response = null;
        try {
            url = "https://mapi.service.example/wallet/mybank/del";
            Map headers = this.owner.buildAuthHeaders(this.owner.session);
            ArrayList params = new ArrayList();
            // The id is sent as given, with no check on its value.
            AsyncServiceImpl.addParam(params, "id", bankId + "");
            response = HttpUtils.post(headers, AsyncServiceImpl.toPairArray(params), url);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The result is reported even when the request failed
            String code = JsonUtils.getString(response, "code");
            // A reply with no code becomes -1, so only a code that parses to 0 is success.
            int status = code == null ? -1 : Integer.parseInt(code);
            if (status == 0) {
                // On success the listener gets the deleted bankId and the raw code string, which
                // parsed to 0.
                this.owner.postSuccess(this.listener, ActionTypes.DEL_BANK, this.bankId, code);
            } else {
                // The failure report carries the reply's msg text and the status, which is -1 when
                // the reply had no code.
                this.owner.postFailure(this.listener, ActionTypes.DEL_BANK, JsonUtils.getString(response, "msg"), status);
            }
        }
    }
}

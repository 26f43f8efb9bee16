/*
 * Deletes a single notification by its id and reports the outcome. run posts the id as an
 * authenticated form parameter, then reads "code" from the reply in finally. On success the
 * listener receives notificationId together with the code string. On failure it receives the
 * reply's "msg" and the numeric code, or -1 when no code was read, with no id attached.
 */
package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 单个删除通知
 */
final class DelNotificationTask implements Runnable {
    
    final AsyncServiceImpl service;
    
    private final ServiceListener listener;
    
    private final long notificationId;
    
    DelNotificationTask(AsyncServiceImpl service, ServiceListener listener, long notificationId) {
        this.service = service;
        this.listener = listener;
        this.notificationId = notificationId;
    }

    @Override
    public void run() {
        String body = null;
        String code = null;
        try {
            Map headers = service.buildAuthHeaders(service.session);
            List params = new ArrayList();
            // The id is sent as its decimal string, e.g. 42 becomes "42".
            service.addParam(params, "id", notificationId + "");
            body = HttpUtils.post(headers, service.toPairArray(params), "https://mapi.tracker.example/notification/del");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            code = JsonUtils.getString(body, "code");
            if (code != null && Integer.parseInt(code) == 0) {
                // notificationId is passed as the success key, so the result is tied to the
                // deleted entry.
                service.postSuccess(listener, ActionTypes.DEL_NOTIFICATION, notificationId, code);
            } else {
                service.postFailure(listener, ActionTypes.DEL_NOTIFICATION,
                        JsonUtils.getString(body, "msg"), code == null ? -1 : Integer.parseInt(code));
            }
        }
    }

}

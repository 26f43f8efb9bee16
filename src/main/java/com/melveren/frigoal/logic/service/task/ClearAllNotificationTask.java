/*
 * Asks the server to delete all notifications for the current session with an authenticated POST
 * and no form parameters. It reports through the listener: the code string on success, or the
 * reply's "msg" and numeric status on failure.
 */
package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;

import java.util.Map;

/**
 * 清空通知
 */
final class ClearAllNotificationTask implements Runnable {
    
    final AsyncServiceImpl service;
    
    private final ServiceListener listener;
    
    ClearAllNotificationTask(AsyncServiceImpl service, ServiceListener listener) {
        this.service = service;
        this.listener = listener;
    }

    @Override
    public void run() {
        String body = null;
        String code = null;
        try {
            Map headers = service.buildAuthHeaders(service.session);
            body = HttpUtils.post(headers, null, "https://mapi.tracker.example/notification/del/all");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            code = JsonUtils.getString(body, "code");
            // The code is parsed once into status: no code gives -1, "0" gives 0 (success) and "3"
            // gives 3, which is passed to postFailure.
            int status = code == null ? -1 : Integer.parseInt(code);
            if (status == 0) {
                service.postSuccess(listener, ActionTypes.CLEAR_ALL_NOTIFICATION, null, code);
            } else {
                service.postFailure(listener, ActionTypes.CLEAR_ALL_NOTIFICATION,
                        JsonUtils.getString(body, "msg"), status);
            }
        }
    }

}

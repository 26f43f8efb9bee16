/*
 * Asks the server to delete every like notification for the current session and reports the
 * result. run sends an authenticated POST, and finally reads "code" from the reply. When the code
 * is 0, the code string itself goes to postSuccess. Otherwise the reply's "msg" and the numeric
 * code, or -1 when none was read, go to postFailure.
 */
package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;

import java.util.Map;

/**
 * 清空点赞消息
 */
final class ClearAllLikeNotificationTask implements Runnable {
    
    final AsyncServiceImpl service;
    
    private final ServiceListener listener;
    
    ClearAllLikeNotificationTask(AsyncServiceImpl service, ServiceListener listener) {
        this.service = service;
        this.listener = listener;
    }

    @Override
    public void run() {
        String body = null;
        String code = null;
        try {
            Map headers = service.buildAuthHeaders(service.session);
            // No form parameters: the request carries only the auth headers.
            body = HttpUtils.post(headers, null, "https://mapi.tracker.example/notification/like/del/all");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            code = JsonUtils.getString(body, "code");
            if (code != null && Integer.parseInt(code) == 0) {
                service.postSuccess(listener, ActionTypes.CLEAR_ALL_LIKENOTIFICATION, null, code);
            } else {
                service.postFailure(listener, ActionTypes.CLEAR_ALL_LIKENOTIFICATION,
                        JsonUtils.getString(body, "msg"), code == null ? -1 : Integer.parseInt(code));
            }
        }
    }

}

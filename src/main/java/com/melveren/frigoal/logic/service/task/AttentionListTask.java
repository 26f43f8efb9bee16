/*
 * Fetches a page of followed members and reports it to a listener. run builds auth headers from
 * the service's session and sends type, an optional memberId, currentId and limit as query
 * parameters in a GET. The outcome is handled in finally, so the listener still hears back when
 * the request throws. A "code" of 0 posts the parsed user list, with the logged-in member removed,
 * through postSuccess; any other outcome goes to postFailure.
 */
package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.common.bean.User;
import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 关注列表
 */
final class AttentionListTask implements Runnable {
    
    final AsyncServiceImpl service;
    
    private final ServiceListener listener;
    
    private final int type;
    
    private final long memberId; // 用户id，为0时不传
    
    private final long currentId;

    private final int limit;
    
    AttentionListTask(AsyncServiceImpl service, ServiceListener listener, int type,
            long memberId, long currentId, int limit) {
        this.service = service;
        this.listener = listener;
        this.type = type;
        this.memberId = memberId;
        this.currentId = currentId;
        this.limit = limit;
    }

    @Override
    public void run() {
        // body stays null if the headers or the GET throw; finally still runs, and when no code is
        // read the failure code passed on is -1.
        String body = null;
        String code = null;
        try {
            Map headers = service.buildAuthHeaders(service.session);
            List params = new ArrayList();
            // Numbers are sent as decimal strings, e.g. type 2 becomes "2".
            service.addParam(params, "type", type + "");
            if (memberId != 0) {
                service.addParam(params, "memberId", memberId + "");
            }
            service.addParam(params, "currentId", currentId + "");
            service.addParam(params, "limit", limit + "");
            body = HttpUtils.get(headers, service.toPairArray(params), "https://mapi.tracker.example/member/follow");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            code = JsonUtils.getString(body, "code");
            if (code != null && Integer.parseInt(code) == 0) {
                List<User> users = JsonUtils.parseList(JsonUtils.getString(body, "obj"), User.class);
                //剔除自己
                int position = -1;
                for (int i = 0; i< users.size(); i++) {
                    if (users.get(i).getId() == service.session.getSessionManager().getLoginUser().getMemberId()) {
                        position = i;
                        break;
                    }
                }
                if (position >= 0) users.remove(position);

               // The third argument is null because this result is not tied to any single id.
               service.postSuccess(listener, ActionTypes.ATTENTION_LIST, null, users);
            } else {
                service.postFailure(listener, ActionTypes.ATTENTION_LIST,
                        JsonUtils.getString(body, "msg"), code == null ? -1 : Integer.parseInt(code));
            }
        }
    }

}

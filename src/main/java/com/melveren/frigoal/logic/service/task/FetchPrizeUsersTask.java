/*
 * Fetches the prize winners for one target activity and delivers them to the listener. The GET
 * carries only targetActivityId. After it completes or throws, the finally block checks the code.
 * On code 0, each ActivePrizeUser has its members JSON string decoded into User objects, which are
 * set through setUsers; nothing is cached. A missing code reports failure -1, and any other code
 * reports the server's msg with that code.
 */
package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.common.bean.ActivePrizeUser;
import com.melveren.frigoal.common.bean.User;
import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.service.ServiceListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class FetchPrizeUsersTask implements Runnable {
    final TargetServiceImpl service;
    private final ServiceListener listener;

    /**
     * Sent as the only query parameter of the request.
     */
    private final long targetActivityId;

    FetchPrizeUsersTask(TargetServiceImpl service, ServiceListener listener,
                       long targetActivityId) {
        this.service = service;
        this.listener = listener;
        this.targetActivityId = targetActivityId;
    }

    @Override
    public final void run() {
        String response = null;
        try {
            Map<String, String> headers = service.buildAuthHeaders(service.session);
            List<String[]> params = new ArrayList<String[]>();
            TargetServiceImpl.addParam(params, "targetActivityId", targetActivityId + "");
            String url = "https://mapi.service.example/target/activity/prize";
            response = HttpUtils.get(headers, TargetServiceImpl.toPairArray(params), url);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The response is handled even when the request failed
            String strCode = JsonUtils.getString(response, "code");
            if (strCode == null) {
                service.postFailure(listener, ServiceListener.ActionTypes.ACTIVE_PRIZE_USER,
                        null, -1);
            } else if (Integer.parseInt(strCode) == 0) {
                String strObtient = JsonUtils.getString(response,
                        "obj");
                List<ActivePrizeUser> activePrizeUsers = JsonUtils.parseList(strObtient, ActivePrizeUser.class);
                for (int i = 0; i < activePrizeUsers.size(); i++) {
                    ActivePrizeUser activePrizeUser = activePrizeUsers.get(i);
                    // members arrives as a nested JSON string, so it needs a second parse to
                    // become a User list.
                    activePrizeUser.setUsers(JsonUtils.parseList(activePrizeUser.getMembers(), User.class));
                    activePrizeUsers.set(i, activePrizeUser);
                }
                service.postSuccess(listener, ServiceListener.ActionTypes.ACTIVE_PRIZE_USER,
                        null, activePrizeUsers);
            } else {
                String strMsg = JsonUtils.getString(response, "msg");
                // Nonzero codes are passed on unchanged with the server's msg.
                service.postFailure(listener, ServiceListener.ActionTypes.ACTIVE_PRIZE_USER,
                        strMsg, Integer.parseInt(strCode));
            }
        }
    }
}

/*
 * Fetches wallet balances and stores them on the logged-in user. An authenticated GET reads
 * "balance" and "superviseBalance" from "obj". These are written onto the session's LoginUser,
 * which is then logged in again with both the session manager and the login user repository. The
 * listener gets only the code string, so callers read the new balances from the login user.
 */
package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.common.bean.LoginUser;
import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;

import java.util.Map;

/**
 * 查询我的余额
 */
final class MyPackageTask implements Runnable {
    
    final AsyncServiceImpl service;
    
    private final ServiceListener listener;
    
    MyPackageTask(AsyncServiceImpl service, ServiceListener listener) {
        this.service = service;
        this.listener = listener;
    }

    @Override
    public void run() {
        String body = null;
        String code = null;
        try {
            Map headers = service.buildAuthHeaders(service.session);
            body = HttpUtils.get(headers, null, "https://mapi.tracker.example/wallet");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            code = JsonUtils.getString(body, "code");
            if (code == null) {
                service.postFailure(listener, ActionTypes.GET_MY_PACKAGE, null, -1);
            } else if (Integer.parseInt(code) == 0) {
                // Both balances stay strings, and "obj" is pulled from body separately for each
                // field.
                String balance = JsonUtils.getString(JsonUtils.getString(body, "obj"), "balance");
                String superviseBalance = JsonUtils.getString(JsonUtils.getString(body, "obj"), "superviseBalance");
                // The session's LoginUser is updated in place. The session manager is updated
                // first and the repository second, so both hold the new balances before success is
                // posted.
                LoginUser user = service.session.getSessionManager().getLoginUser();
                user.setBalance(balance);
                user.setSuperviseBalance(superviseBalance);
                service.session.getSessionManager().login(user);
                service.session.getTaskStore().getLoginUserRepository().login(user);
                // The success result is the code string, not the balances.
                service.postSuccess(listener, ActionTypes.GET_MY_PACKAGE, null, code);
            } else {
                service.postFailure(listener, ActionTypes.GET_MY_PACKAGE,
                        JsonUtils.getString(body, "msg"), Integer.parseInt(code));
            }
        }
    }

}

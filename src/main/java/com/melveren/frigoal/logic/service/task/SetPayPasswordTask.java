/*
 * Sets or updates the member's payment password by posting the verification code, type, new
 * password and phone number with auth headers. Handling sits in finally, so the listener hears
 * back even when the request throws. On code 0 the logged-in user is marked as having a pay
 * password and given the submitted phone number. It is then written back to both the session
 * manager and the login user repository before success is posted, with the code text as payload.
 */
package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.common.bean.LoginUser;
import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class SetPayPasswordTask implements Runnable {
    
    final AsyncServiceImpl service;
    
    private final int type;
    private final String code;
    private final String password;
    private final String phoneNumber;
    
    private final ServiceListener listener;
    
    SetPayPasswordTask(AsyncServiceImpl service, String phoneNumber,
            ServiceListener listener, String code, int type, String password) {
        this.service = service;
        this.phoneNumber = phoneNumber;
        this.listener = listener;
        this.code = code;
        this.type = type;
        this.password = password;
    }
    
    @Override
    public final void run() {
        String json = null;
        try {
            Map headers = service.buildAuthHeaders(service
                                                           .session);
            // code, type and password go through string concatenation, so the int type is sent as
            // decimal text and a null code or password as the text "null"; phoneNumber is sent as
            // given.
            List params = new ArrayList();
            service.addParam(params, "code", code + "");
            service.addParam(params, "type", type + "");
            service.addParam(params, "password", password + "");
            service.addParam(params, "phoneNumber", phoneNumber);
            json = HttpUtils.post(headers, service.toPairArray(params),
                                  "https://mapi.app.example/member/paypassword");
        } catch (Exception e) {
            // Exceptions are only printed; json stays null for the finally block.
            e.printStackTrace();
        } finally {
            // Runs with a null response when the request failed
            String error = JsonUtils.getString(json, "code");
            // Only code 0 counts as success. A null code is reported as a failure with code -1.
            int result = error == null ? -1 : Integer.parseInt(error);
            if (result == 0) {
            	// One LoginUser instance is changed and then stored in both the session manager
            	// and the repository, so both hold the new flag and phone number.
            	LoginUser user = service.session.getSessionManager().getLoginUser();
            	user.setHasPayPassword("true");
            	user.setPhoneNumber(phoneNumber);
            	service.session.getSessionManager().login(user);
            	service.session.getTaskStore().getLoginUserRepository().login(user);
                // The payload is the code string itself, which on this branch parsed to 0.
                service.postSuccess(this.listener,
                                    ActionTypes.SETORUPDATE_PAY_PWD, null, error);
            } else {
                service.postFailure(this.listener,
                                    ActionTypes.SETORUPDATE_PAY_PWD,
                                    JsonUtils.getString(json, "msg"),
                                    result);
            }
        }
    }
}

package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.service.ServiceListener;

import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 重置密码
 *
 */
final class UpdatePasswordTask implements Runnable{
    /**
     * The argument order is phone number, verification code, then new password.
     */
    UpdatePasswordTask( RemoteServiceImpl service, ServiceListener listener, String phoneNumber, String verificationCode, String password){
        this.service      = service;
        this.listener     = listener;
        this.phoneNumber = phoneNumber;
        this.verificationCode = verificationCode;
        this.password = password;
    }
    @Override
    public final void run() {
        String jsonStr = null;
        try{
            // Sends the default headers, like the login tasks: a forgotten password is reset while
            // nobody is logged in, and the code proves the phone number.
            Map<String, String> header = service.buildDefaultHeaders();
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            RemoteServiceImpl.addParam(params, "phoneNumber", this.phoneNumber);
            // The verification code goes out under the key "code", which is a different field from
            // the response "code" read below.
            RemoteServiceImpl.addParam(params, "code", this.verificationCode);
            RemoteServiceImpl.addParam(params, "password", this.password);
            jsonStr = HttpUtils.post(header, RemoteServiceImpl.toPairArray(params),"https://mapi.service.example/member/password");

        }catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs after the request whether or not it threw; a code of 0 means success.
            String code = JsonUtils.getString(jsonStr, "code");

            // On success no local state changes, and the cached user is left as it was.
            if (code != null && Integer.parseInt(code) == 0) {

                // The success payload is the code string "0"; on failure it is the int code with
                // the server's "msg".
                service.postSuccess(listener, ServiceListener.ActionTypes.UPDATE_LOGIN_PWD, null, code);

            }else{
                service.postFailure(listener, ServiceListener.ActionTypes.UPDATE_LOGIN_PWD, JsonUtils.getString(jsonStr, "msg"), code == null ? -1 : Integer.parseInt(code));

            }
        }
    }


    // ~ Instance fields
    // --------------------------------------------------------------------------------------------
    final RemoteServiceImpl service;
    private final ServiceListener listener;
    // 手机号码
    private final String phoneNumber;
    // 验证码
    private final String verificationCode;

    private final String password;

}

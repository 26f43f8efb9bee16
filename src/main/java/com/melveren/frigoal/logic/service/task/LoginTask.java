package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.common.bean.LoginUser;
import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.service.ServiceListener;

import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 用户登录逻辑
 *
 */
final class LoginTask implements Runnable {
    LoginTask( RemoteServiceImpl service, ServiceListener listener, String phoneNumber, String password){
        this.service = service;
        this.listener = listener;
        this.phoneNumber = phoneNumber;
        this.password = password;

    }
    @Override
    public final void run() {
        String jsonStr = null;
        try{
            // Uses the default headers rather than buildAuthHeaders(session).
            Map<String, String> header = service.buildDefaultHeaders();
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            RemoteServiceImpl.addParam(params, "phoneNumber", this.phoneNumber);
            RemoteServiceImpl.addParam(params, "password", this.password);
            jsonStr = HttpUtils.post(header, RemoteServiceImpl.toPairArray(params),"https://mapi.service.example/member/login");

        }catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs after the request whether or not it threw; a "code" of 0 means success, and any
            // other value goes to the listener as msg plus the int code.
            String code = JsonUtils.getString(jsonStr, "code");

            // On success, "obj" is parsed as the logged-in user, and the login type is set to 0 to
            // mark password login.
            if (code == null) {
                service.postFailure(listener, ServiceListener.ActionTypes.LOGIN, "服务器链接失败", -1);
            } else if (Integer.parseInt(code) == 0) {
                LoginUser loginUser = JsonUtils.parseObject(JsonUtils.getString(jsonStr, "obj"), LoginUser.class);

                //设置默认登录方式
                loginUser.setLoginType(0);

                // The user is cached and passed to the account manager before the listener is
                // notified, so the listener sees the new user already stored.
                service.session.getSessionManager().login(loginUser);
                service.session.getTaskStore().getLoginUserRepository().login(loginUser);
                // The success payload is the LoginUser itself, not the code string that the other
                // tasks pass.
                service.postSuccess(listener, ServiceListener.ActionTypes.LOGIN, null, loginUser);

            }else{
                service.postFailure(listener, ServiceListener.ActionTypes.LOGIN, JsonUtils.getString(jsonStr, "msg"),Integer.parseInt(code));

            }
        }
    }

    // ~ Instance fields
    // --------------------------------------------------------------------------------------------

    // 手机号码
    private final String phoneNumber;
    // 登陆密码
    private final String password;
    // 服务监听器
    private final ServiceListener listener;
    final RemoteServiceImpl service;

}

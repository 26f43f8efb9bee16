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
 * oauth登录
 *
 */
final class OauthLoginTask implements Runnable{
    /**
     * oauthType is kept as loginType and later written onto the cached user, where password login
     * writes 0 instead.
     */
    OauthLoginTask( RemoteServiceImpl service, int oauthType, ServiceListener listener, String openId, String accessToken, String expiresIn, String refreshToken){
        this.service = service;
        this.loginType = oauthType;
        this.listener = listener;
        this.openId = openId;
        this.accessToken = accessToken;
        this.expiresIn = expiresIn ;
        this.refreshToken = refreshToken;
    }
    @Override
    public final void run() {
        String jsonStr = null;
        try{
            Map<String, String> header = service.buildDefaultHeaders();
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            // The int is sent as a decimal string, for example 2 becomes "2".
            RemoteServiceImpl.addParam(params, "oauthType", this.loginType+"");
            RemoteServiceImpl.addParam(params, "openId", this.openId);
            RemoteServiceImpl.addParam(params, "accessToken", this.accessToken);
            // expiresIn is passed through as the caller gave it and is not parsed here.
            RemoteServiceImpl.addParam(params, "expiresIn", this.expiresIn);
            RemoteServiceImpl.addParam(params, "refreshToken", this.refreshToken);
            jsonStr = HttpUtils.post(header, RemoteServiceImpl.toPairArray(params),"https://mapi.service.example/member/oauth");

        }catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs after the request whether or not it threw; a code of 0 means success.
            String code = JsonUtils.getString(jsonStr, "code");

            if (code != null && Integer.parseInt(code) == 0) {
                LoginUser loginUser = JsonUtils.parseObject(JsonUtils.getString(jsonStr, "obj"), LoginUser.class);

                //设置登录方式
                loginUser.setLoginType(loginType);

                // The user is cached and handed to the account manager before the listener is
                // told.
                service.session.getSessionManager().login(loginUser);
                service.session.getTaskStore().getLoginUserRepository().login(loginUser);

                // The success payload is the code string "0", not the user, so the listener
                // reaches the new user only through the user cache.
                service.postSuccess(listener, ServiceListener.ActionTypes.LOGIN, null, code);

            }else{
                // On failure the payload is the int code and the message is the server's "msg".
                service.postFailure(listener, ServiceListener.ActionTypes.LOGIN, JsonUtils.getString(jsonStr, "msg"), code == null ? -1 : Integer.parseInt(code));

            }
        }
    }

    // ~ Instance fields
    // --------------------------------------------------------------------------------------------
    private final String openId;

    private final String accessToken;

    private final String expiresIn;

    private final String refreshToken;

    private final int loginType;

    private final ServiceListener listener;
    final RemoteServiceImpl service;
}

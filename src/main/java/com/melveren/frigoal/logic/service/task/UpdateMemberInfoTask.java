package com.melveren.frigoal.logic.service.task;

import android.text.TextUtils;

import com.melveren.frigoal.common.bean.LoginUser;
import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.service.ServiceListener;

import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 更新用户资料
 *
 */
final class UpdateMemberInfoTask implements Runnable {
    /**
     * listener comes before birthday in the arguments, and headImg is stored and sent as "icon".
     */
    UpdateMemberInfoTask( RemoteServiceImpl service, String name, String headImg, int sex, String constellation, String signature, ServiceListener listener,
                         String birthday){
        this.name = name;
        this.icon = headImg;
        this.sex = sex;
        this.constellation = constellation;
        this.signature = signature;
        this.birthday = birthday;
        this.service      = service;
        this.listener     = listener;

    }
    @Override
    public final void run() {
        String jsonStr = null;

        try {
            // Sends the session headers, because this changes the signed-in member's data.
            Map<String, String> header = service.buildAuthHeaders(service.session);
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            RemoteServiceImpl.addParam(params, "name", this.name);
            // sex is sent as a decimal string, for example 1 becomes "1".
            RemoteServiceImpl.addParam(params, "sex", sex+"");
            RemoteServiceImpl.addParam(params, "birthday", this.birthday);
            RemoteServiceImpl.addParam(params, "icon", this.icon);
            RemoteServiceImpl.addParam(params, "constellation", this.constellation);
            RemoteServiceImpl.addParam(params, "signature", this.signature);

            jsonStr = HttpUtils.post(header, RemoteServiceImpl.toPairArray(params),"https://mapi.service.example/member/info");

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs after the request whether or not it threw; a code of 0 means success.
            String code = JsonUtils.getString(jsonStr, "code");
            int codeValue = code == null ? -1 : Integer.parseInt(code);

            if (codeValue == 0) {

                // The cached user is patched with the values sent, and the response "obj" is never
                // read.
                LoginUser loginUser = service.session.getSessionManager().getLoginUser();
                //昵称
                if(!TextUtils.isEmpty(this.name)){
                    // Null or empty strings keep the cached value, because TextUtils.isEmpty
                    // covers both cases.
                    loginUser.setName(this.name);
                }
                //头像
                if(!TextUtils.isEmpty(this.icon)){
                    loginUser.setIcon(this.icon);
                }
                //性别
                if(!TextUtils.isEmpty(sex+"")){
                    loginUser.setSex(this.sex);
                }
                //星座
                if(!TextUtils.isEmpty(this.constellation)){
                    loginUser.setConstellation(this.constellation);
                }
                //签名
                if(!TextUtils.isEmpty(this.signature)){
                    loginUser.setSignature(this.signature);
                }

                // The patched user goes to the cache, then the account manager, then the session,
                // and only after all three is the listener notified.
                service.session.getSessionManager().login(loginUser);
                service.session.getTaskStore().getLoginUserRepository().login(loginUser);
                service.session.notifyLoginUser(loginUser);

                // The success payload is the code string "0"; on failure it is the int code with
                // "msg".
                service.postSuccess(listener, ServiceListener.ActionTypes.UPDATE_MEMBER_DETAIL, null, code);

            }else{
                service.postFailure(listener, ServiceListener.ActionTypes.UPDATE_MEMBER_DETAIL, JsonUtils.getString(jsonStr, "msg"),codeValue);

            }


        }
    }

    // ~ Instance fields
    // --------------------------------------------------------------------------------------------
    final RemoteServiceImpl service;
    private final ServiceListener listener;

    private final String name; // 姓名
    private final int sex;// 性别
    private final String constellation;// 星座
    private final String icon;// 用户头像
    private final String signature;// 用户签名
    private final String birthday;   // 生日


}

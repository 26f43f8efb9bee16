package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.common.utils.LogUtils;
import com.melveren.frigoal.logic.service.ServiceListener;

import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 上传通讯录
 *
 */
final class UploadContactsTask implements Runnable {
    /**
     * contacts is stored as given and only used when run builds the request.
     */
    UploadContactsTask( RemoteServiceImpl service, ServiceListener listener, String contacts){
        this.service      = service;
        this.listener     = listener;
        this.contacts = contacts;

    }
    @Override
    public final void run() {
        String jsonStr = null;
        try {
            // Sends the session headers, so the upload is made as the signed-in member.
            Map<String, String> header = service.buildAuthHeaders(service.session);
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            RemoteServiceImpl.addParam(params, "contacts", this.contacts);
            LogUtils.isDebug();
            jsonStr = HttpUtils.post(header, RemoteServiceImpl.toPairArray(params),"https://mapi.service.example/contacts/upload");

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs after the POST whether or not it threw; a code of 0 means success.
            String code = JsonUtils.getString(jsonStr, "code");

            if (code != null && Integer.parseInt(code) == 0) {


                // The success payload is the code string "0", and nothing is stored locally.
                service.postSuccess(listener, ServiceListener.ActionTypes.UPLOAD_USER_CONSTACT, null, code);

            }else{
                // On failure the listener gets the server's "msg" and the int code.
                service.postFailure(listener, ServiceListener.ActionTypes.UPLOAD_USER_CONSTACT, JsonUtils.getString(jsonStr, "msg"),code == null ? -1 : Integer.parseInt(code));

            }


        }
    }

    // ~ Instance fields
    // --------------------------------------------------------------------------------------------
    final RemoteServiceImpl service;
    private final ServiceListener listener;

    private final String contacts;

}

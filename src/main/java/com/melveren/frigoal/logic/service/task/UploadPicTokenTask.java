package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.service.ServiceListener;

import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 上传token的task-上传图片认证
 *
 */
final class UploadPicTokenTask implements Runnable{
    /**
     * type is a String here, unlike the int in UploadIconTokenTask, so it is passed through
     * unchanged.
     */
    UploadPicTokenTask( RemoteServiceImpl service, ServiceListener listener, String suffix, String type){
        this.service      = service;
        this.listener     = listener;
        this.suffix = suffix;
        this.type = type;

    }
    @Override
    public final void run() {
        String jsonStr = null;
        try{
            // Sends the session headers, whereas the icon token request uses the default headers.
            Map<String, String> header = service.buildAuthHeaders(service.session);
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            RemoteServiceImpl.addParam(params, "suffix", this.suffix);
            RemoteServiceImpl.addParam(params, "type", this.type);

            // This is a GET to the picture token endpoint, with suffix and type as query
            // parameters.
            jsonStr = HttpUtils.get(header, RemoteServiceImpl.toPairArray(params),"https://mapi.service.example/file/token");

        }catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs after the request whether or not it threw; a code of 0 means success.
            String code = JsonUtils.getString(jsonStr, "code");

            if (code != null && Integer.parseInt(code) == 0) {
                // "obj" is passed on as a raw string for the listener to decode.
                String obj = JsonUtils.getString(jsonStr, "obj");

                service.postSuccess(listener, ServiceListener.ActionTypes.UPLOAD_PIC_TOKEN, null, obj);

            } else {
                service.postFailure(listener, ServiceListener.ActionTypes.UPLOAD_PIC_TOKEN, JsonUtils.getString(jsonStr, "msg"), code == null ? -1 : Integer.parseInt(code));
            }
        }
    }

    // ~ Instance fields
    // --------------------------------------------------------------------------------------------
    final RemoteServiceImpl service;
    private final ServiceListener listener;

    private final String suffix;

    private final String type;

}

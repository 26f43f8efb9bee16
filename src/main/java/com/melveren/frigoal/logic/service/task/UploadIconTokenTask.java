package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.service.ServiceListener;

import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 获取logo上传认证
 *
 */
final class UploadIconTokenTask implements Runnable{
    /**
     * suffix and type are only sent as query parameters; they are not checked here.
     */
    UploadIconTokenTask( RemoteServiceImpl service, ServiceListener listener, String suffix, int type){
        this.suffix = suffix;
        this.type = type;
        this.service      = service;
        this.listener     = listener;


    }
    @Override
    public final void run() {
        String jsonStr = null;
        try{
            // Uses the default headers, whereas UploadPicTokenTask uses the session headers.
            Map<String, String> header = service.buildDefaultHeaders();
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            RemoteServiceImpl.addParam(params, "suffix", this.suffix);
            // The int type is sent as a decimal string, for example 1 becomes "1".
            RemoteServiceImpl.addParam(params, "type", this.type+"");
            jsonStr = HttpUtils.get(header, RemoteServiceImpl.toPairArray(params),"https://mapi.service.example/file/icon_token");

        }catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs after the GET whether or not it threw; a code of 0 means success.
            String code = JsonUtils.getString(jsonStr, "code");

            if (code != null && Integer.parseInt(code) == 0) {
                // "obj" is handed on as a raw string and is not parsed here, so the listener
                // decodes the token.
                String obj = JsonUtils.getString(jsonStr, "obj");

                service.postSuccess(listener, ServiceListener.ActionTypes.UPLOAD_HEADIMG_TOKEN, null, obj);

            } else {
                service.postFailure(listener, ServiceListener.ActionTypes.UPLOAD_HEADIMG_TOKEN, JsonUtils.getString(jsonStr, "msg"), code == null ? -1 : Integer.parseInt(code));
            }
        }
    }




    // ~ Instance fields
    // --------------------------------------------------------------------------------------------
    final RemoteServiceImpl service;
    private final ServiceListener listener;

 // 上传token后缀

    private final String suffix;

    private final int type;


}

/*
 * Assembles request parameters and headers and delivers results to listeners. The static helpers
 * skip any name or value that TextUtils.isEmpty rejects (null or zero length), so absent values
 * never reach a request. buildAuthHeaders starts from buildDefaultHeaders and adds the session
 * token. Each post method wraps the listener call in a task object and posts it to
 * LogicManager.mainHandler; with a null listener it creates nothing.
 */
package com.melveren.frigoal.logic.service;

import android.text.TextUtils;

import com.melveren.frigoal.common.bean.LoginUser;
import com.melveren.frigoal.common.utils.AppHelper;
import com.melveren.frigoal.logic.LogicManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.httpclient.NameValuePair;

public class ServiceRequestHelper {

    public ServiceRequestHelper() {
    }

    /**
     * A null list is ignored, and repeated names are all kept in order; for example, adding "tag"
     * twice yields two pairs.
     */
    public static void addParam(List params, String name, String value) {
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value) && params != null) {
            params.add(new NameValuePair(name, value));
        }
    }

    /**
     * A later put with the same name replaces the earlier value, since HashMap keeps one value per
     * key.
     */
    private static void putParam(Map map, String name, String value) {
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value) && map != null) {
            map.put(name, value);
        }
    }

    /**
     * Returns null rather than an empty array for a null or empty list, so callers must check for
     * it; any element that is not a NameValuePair makes toArray throw ArrayStoreException.
     */
    public static NameValuePair[] toPairArray(List params) {
        if (params != null && !params.isEmpty()) {
            return (NameValuePair[]) params.toArray(new NameValuePair[params.size()]);
        }
        return null;
    }

    /**
     * If the token is null or empty, the header is skipped and the map holds exactly what
     * buildDefaultHeaders put in it.
     */
    public final Map buildAuthHeaders(LogicManager logicManager) {
        LoginUser user = logicManager.getSessionManager().getLoginUser();
        Map headers = buildDefaultHeaders();
        putParam(headers, "My-User-Token", user.getToken());
        return headers;
    }

    // the listener always receives 0 as the request id
    public final void postCallback(ServiceListener serviceListener,
                                      ServiceListener.ActionTypes action, int code, Object data) {
        if (serviceListener != null) {
            LogicManager.mainHandler.post(new CallbackTask(this, serviceListener, action, 0,
                    data));
        }
    }

    public final void postFailure(ServiceListener serviceListener,
                                     ServiceListener.ActionTypes action, Object data, int errorCode) {
        if (serviceListener != null) {
            LogicManager.mainHandler.post(new FailureCallbackTask(this, serviceListener, action,
                    data, errorCode));
        }
    }

    public final void postSuccess(ServiceListener serviceListener,
                                     ServiceListener.ActionTypes action, Object args, Object extra) {
        if (serviceListener != null) {
            LogicManager.mainHandler.post(new SuccessCallbackTask(this, serviceListener, action,
                    args, extra));
        }
    }

    /**
     * Creates a new HashMap on every call, so callers such as buildAuthHeaders can add entries
     * without affecting other requests.
     */
    public final Map buildDefaultHeaders() {
        Map headers = new HashMap();
        putParam(headers, "My-User-Agent", AppHelper.buildRequestParams());
        putParam(headers, "x-requested-with", "XMLHttpRequest");
        return headers;
    }


}

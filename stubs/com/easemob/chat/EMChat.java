// Stand-in for the easemob IM SDK, written for this project: holds the application Context the IM broadcasts use.
package com.easemob.chat;

import android.content.Context;

/**
 * init(Context) must be called once (the app's VvliHXSDKHelper.onInit does it) before messages can
 * be announced: without a Context, messages are still stored but no broadcast is sent.
 */
public class EMChat {

    private static final EMChat INSTANCE = new EMChat();

    private Context appContext;
    private boolean appInited;

    private EMChat() {
    }

    public static EMChat getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        Context application = context.getApplicationContext();
        appContext = application != null ? application : context;
    }

    public synchronized void setAppInited() {
        appInited = true;
    }

    synchronized Context getAppContext() {
        return appContext;
    }
}

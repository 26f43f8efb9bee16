// Stand-in for the easemob IM SDK, written for this project: holds the application Context the IM broadcasts use.
package com.easemob.chat;

import android.content.Context;

/**
 * init(Context) must be called once (the app's VvliHXSDKHelper.onInit does it) before messages can
 * be announced: without a Context, messages are still stored but no broadcast is sent. The IM
 * service lives in memory as long as its application: init with another application clears it.
 */
public class EMChat {

    private static final EMChat INSTANCE = new EMChat();

    private Context appContext;

    private EMChat() {
    }

    public static EMChat getInstance() {
        return INSTANCE;
    }

    // A new application (a new process, or a new test) starts with an empty IM service.
    public void init(Context context) {
        Context application = context.getApplicationContext();
        if (application == null) {
            application = context;
        }
        synchronized (this) {
            if (application == appContext) {
                return;
            }
            appContext = application;
        }
        EMChatManager.getInstance().reset();
        EMContactManager.getInstance().setContactListener(null);
        EMMessage.forgetParcelled();
    }

    // The app's receivers are registered; broadcasts here are never held back, so nothing waits on this.
    public void setAppInited() {
    }

    synchronized Context getAppContext() {
        return appContext;
    }
}

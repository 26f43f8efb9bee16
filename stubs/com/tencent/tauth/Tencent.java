// A stand-in for the QQ open SDK (Tencent; the share and logout members keep the SDK's obfuscated
// names a, c and bE as the app calls them), written for this project.
//
// No QQ, no network. Answers are posted to the main thread, through a_2.a(intent, listener):
// - login(activity, scope, listener): onComplete(JSONObject {"ret":0, "openid", "access_token",
//   "expires_in", "pay_token"}), openid = "qqopenid-" + appId (one QQ user per app id),
//   access_token = "qqtoken-" + n, expires_in = "7776000", pay_token = "qqpaytoken-" + n.
// - a(activity, bundle, listener) (share to QQ) and c(...) (share to Qzone): onComplete(JSONObject
//   {"ret":0}).
// - Test switch (resets after use): Tencent.cancelNext = true makes the next login or share answer
//   onCancel().
// - bE() logs out (isSessionValid() becomes false).
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.common.a_2;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicInteger;

public class Tencent {
    /** Test switch: the next login or share answers onCancel(); reset after use. */
    public static volatile boolean cancelNext;

    private static final AtomicInteger COUNTER = new AtomicInteger();
    private static volatile String sessionOpenId;
    private static volatile String sessionToken;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public String getAppId() {
        return appId;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        if (listener == null) {
            return -1;
        }
        Intent answer = takeSwitch();
        if (answer == null) {
            int n = COUNTER.incrementAndGet();
            String openId = "qqopenid-" + appId;
            String token = "qqtoken-" + n;
            JSONObject json = new JSONObject();
            try {
                json.put("ret", 0);
                json.put("openid", openId);
                json.put("access_token", token);
                json.put("expires_in", "7776000");
                json.put("pay_token", "qqpaytoken-" + n);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            sessionOpenId = openId;
            sessionToken = token;
            answer = a_2.completeIntent(json);
        }
        post(answer, listener);
        return 0;
    }

    /** Share to QQ. */
    public void a(Activity activity, Bundle params, IUiListener listener) {
        share(listener);
    }

    /** Share to Qzone. */
    public void c(Activity activity, Bundle params, IUiListener listener) {
        share(listener);
    }

    /** Log out. */
    public void bE() {
        sessionOpenId = null;
        sessionToken = null;
    }

    public boolean isSessionValid() {
        return sessionToken != null;
    }

    public String getOpenId() {
        return sessionOpenId;
    }

    private void share(IUiListener listener) {
        if (listener == null) {
            return;
        }
        Intent answer = takeSwitch();
        if (answer == null) {
            JSONObject json = new JSONObject();
            try {
                json.put("ret", 0);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            answer = a_2.completeIntent(json);
        }
        post(answer, listener);
    }

    private static synchronized Intent takeSwitch() {
        if (cancelNext) {
            cancelNext = false;
            return a_2.cancelIntent();
        }
        return null;
    }

    private static void post(final Intent answer, final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                a_2.a(answer, listener);
            }
        });
    }
}

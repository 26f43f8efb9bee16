// A stand-in for the Umeng update SDK (UmengUpdateAgent), written for this project.
// No network: every check answers "no update" (status 1, the value the app's listener reads as
// "has no update") to the listener set by setUpdateListener, on the main thread. It never shows a
// dialog.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UmengUpdateAgent {
    /** The status the app's listener reads as "no update". */
    public static final int STATUS_NO_UPDATE = 1;

    private static volatile UmengUpdateListener listener;
    private static volatile boolean autoPopup = true;
    private static volatile boolean onlyWifi = true;

    private UmengUpdateAgent() {
    }

    public static void setUpdateAutoPopup(boolean popup) {
        autoPopup = popup;
    }

    public static void setUpdateOnlyWifi(boolean wifiOnly) {
        onlyWifi = wifiOnly;
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    public static void update(Context context) {
        answerNoUpdate();
    }

    public static void forceUpdate(Context context) {
        answerNoUpdate();
    }

    /** Never shows anything: the stand-in has no update to offer. */
    public static void showUpdateDialog(Context context, UpdateResponse response) {
    }

    private static void answerNoUpdate() {
        final UmengUpdateListener l = listener;
        if (l == null) {
            return;
        }
        final UpdateResponse response = new UpdateResponse();
        response.hasUpdate = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onUpdateReturned(STATUS_NO_UPDATE, response);
            }
        });
    }
}

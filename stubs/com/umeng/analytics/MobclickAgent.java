// A stand-in for the Umeng analytics SDK (MobclickAgent), written for this project.
// It sends nothing anywhere; it only keeps the last page and event so a test can look at them.
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {
    private static volatile String lastResumed;
    private static volatile String lastEvent;

    private MobclickAgent() {
    }

    public static void onResume(Context context) {
        lastResumed = context == null ? null : context.getClass().getName();
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
        lastEvent = eventId;
    }

    /** The class name of the last context passed to onResume (for tests). */
    public static String lastResumed() {
        return lastResumed;
    }

    /** The last event id passed to onEvent (for tests). */
    public static String lastEvent() {
        return lastEvent;
    }
}

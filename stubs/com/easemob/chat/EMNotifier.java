// Stand-in for the easemob IM SDK, written for this project: the new-message alert (sound / vibration on a device).
package com.easemob.chat;

import android.content.Context;

/**
 * notifyOnNewMsg plays the alert sound or vibrates on a device; there is nothing to play here, so
 * it does nothing.
 */
public class EMNotifier {

    private static EMNotifier instance;

    private EMNotifier() {
    }

    public static synchronized EMNotifier getInstance(Context context) {
        if (instance == null) {
            instance = new EMNotifier();
        }
        return instance;
    }

    public void notifyOnNewMsg() {
    }
}

// Stand-in for the easemob IM SDK, written for this project: logging through android.util.Log.
package com.easemob.util;

import android.util.Log;

public final class EMLog {

    private EMLog() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}

// A stand-in for the MagicWindow-like marketing SDK (DebugLog), written for this project.
package com.lorvirex.common.util;

import android.util.Log;

public final class DebugLog {
    private static final String TAG = "MW";

    private DebugLog() {
    }

    public static void v(String message) {
        Log.v(TAG, String.valueOf(message));
    }
}

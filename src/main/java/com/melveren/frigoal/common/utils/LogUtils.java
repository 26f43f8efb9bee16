package com.melveren.frigoal.common.utils;

import android.util.Log;

/**
 * Debug logging, silent unless isDebug().
 */
public final class LogUtils {

	private static final String TAG = "frigoal";

	private LogUtils() {
	}

	public static boolean isDebug() {
		return Log.isLoggable(TAG, Log.DEBUG);
	}

	public static void d(String tag, String message) {
		if (isDebug()) {
			Log.d(tag, String.valueOf(message));
		}
	}

	/**
	 * Marks a point the code passed, for tracing.
	 */
	public static void log() {
		if (isDebug()) {
			Log.d(TAG, "at " + new Throwable().getStackTrace()[1]);
		}
	}
}

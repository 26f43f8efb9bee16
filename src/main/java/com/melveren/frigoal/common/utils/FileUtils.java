package com.melveren.frigoal.common.utils;

import android.os.Environment;

/**
 * File helpers for images and logs.
 */
public final class FileUtils {

	private FileUtils() {
	}

	/** Whether the shared storage is mounted and writable. */
	public static boolean isStorageAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}

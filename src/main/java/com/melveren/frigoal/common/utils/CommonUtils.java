package com.melveren.frigoal.common.utils;

import android.content.pm.PackageInfo;

import com.melveren.frigoal.VvliApplication;

/**
 * Screen size and app version.
 */
public final class CommonUtils {

	/** Width of the screen in pixels, read once when this class loads. */
	public static int screenWidth = VvliApplication.applicationContext.getResources().getDisplayMetrics().widthPixels;

	private CommonUtils() {
	}

	/**
	 * [0] the version name, [1] the version code; both empty when the package can't be read.
	 */
	public static String[] getAppVersion() {
		try {
			PackageInfo info = VvliApplication.applicationContext.getPackageManager()
					.getPackageInfo(VvliApplication.applicationContext.getPackageName(), 0);
			return new String[] { info.versionName, String.valueOf(info.versionCode) };
		} catch (Exception e) {
			return new String[] { "", "" };
		}
	}
}

package com.melveren.frigoal.common.utils;

import android.content.pm.PackageInfo;

import com.melveren.frigoal.VvliApplication;

import java.util.LinkedHashMap;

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

	private static final String[] ZODIAC_NAMES = { "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
			"天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座" };

	/** The constellation for its number 1-12; any other number gives "". */
	public static String getZodiacName(int value) {
		return value >= 1 && value <= ZODIAC_NAMES.length ? ZODIAC_NAMES[value - 1] : "";
	}

	/** Constellation names in order, each with its number 1-12. */
	public static LinkedHashMap<String, Integer> getZodiacMap() {
		LinkedHashMap<String, Integer> map = new LinkedHashMap<String, Integer>();
		for (int i = 0; i < ZODIAC_NAMES.length; i++) {
			map.put(ZODIAC_NAMES[i], i + 1);
		}
		return map;
	}
}

package com.melveren.frigoal.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Shows a past moment relative to now: "刚刚", "5分钟前", "3小时前", "2天前", older as a date.
 */
public final class TimeAgoFormatter {

	private static final long MINUTE = 60 * 1000L;
	private static final long HOUR = 60 * MINUTE;
	private static final long DAY = 24 * HOUR;

	private TimeAgoFormatter() {
	}

	public static String formatTimeAgo(long time) {
		long passed = System.currentTimeMillis() - time;
		if (passed < MINUTE) {
			return "刚刚";
		} else if (passed < HOUR) {
			return passed / MINUTE + "分钟前";
		} else if (passed < DAY) {
			return passed / HOUR + "小时前";
		} else if (passed < 7 * DAY) {
			return passed / DAY + "天前";
		}
		return new SimpleDateFormat("MM月dd日").format(new Date(time));
	}
}

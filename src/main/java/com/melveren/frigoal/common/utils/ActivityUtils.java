package com.melveren.frigoal.common.utils;

import android.content.Context;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

/**
 * Screen helpers: event codes go to the analytics agent, messages to a toast.
 */
public final class ActivityUtils {

	private ActivityUtils() {
	}

	public static void onEvent(Context context, int code) {
		MobclickAgent.onEvent(context, String.valueOf(code));
	}

	public static void showMessage(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}
}

package com.melveren.frigoal;

import android.content.Context;

import com.melveren.frigoal.common.utils.LogUtils;
import com.xiaomi.mipush.sdk.LoggerInterface;

/**
 * Writes the Xiaomi push SDK's log lines to the app's debug log (context is not needed for that).
 */
final class XiaomiLogger implements LoggerInterface {

	private String tag = "MiPush";

	XiaomiLogger(Context context) {
	}

	@Override
	public void setTag(String tag) {
		this.tag = tag;
	}

	@Override
	public void log(String content) {
		LogUtils.d(tag, content);
	}

	@Override
	public void log(String content, Throwable t) {
		LogUtils.d(tag, content + ": " + t);
	}
}

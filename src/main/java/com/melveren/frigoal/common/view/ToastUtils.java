package com.melveren.frigoal.common.view;

import android.widget.Toast;

import com.melveren.frigoal.VvliApplication;

/**
 * Short toasts on the application context. A message is a string, a string resource id or any
 * object (shown by its text); the status tells a success from an error.
 */
public final class ToastUtils {

	public static enum ToastStatus {
		OK, ERROR
	}

	private ToastUtils() {
	}

	public static void show(Object message) {
		show(message, ToastStatus.OK);
	}

	public static void show(Object message, ToastStatus status) {
		if (message == null) {
			return;
		}
		String text = message instanceof Integer
				? VvliApplication.applicationContext.getString((Integer) message)
				: message.toString();
		Toast.makeText(VvliApplication.applicationContext, text,
				status == ToastStatus.ERROR ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}
}

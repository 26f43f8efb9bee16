package com.melveren.frigoal;

import android.content.DialogInterface;

/**
 * The alarm dialog's button: silences the alarm and closes the screen.
 */
final class AlarmDismissListener implements DialogInterface.OnClickListener {
	final AlarmActivity activity;

	AlarmDismissListener(AlarmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (activity.alarmPlayer != null) {
			activity.alarmPlayer.stop();
			activity.alarmPlayer.release();
		}
		activity.alarmVibrator.cancel();
		activity.finish();
	}
}

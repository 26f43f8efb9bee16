/*
 * Raises an alarm when the activity is created: the default notification sound loops, the device
 * vibrates once in a short pattern, and a dialog waits for acknowledgement.
 */
package com.melveren.frigoal;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.Vibrator;

public class AlarmActivity extends Activity{
	MediaPlayer alarmPlayer;
	Vibrator alarmVibrator;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		alarmPlayer = MediaPlayer.create(this, 
						RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION));
		// Looping keeps the sound going until the player is stopped; no player when no notification sound is set.
		if (alarmPlayer != null) {
			alarmPlayer.setLooping(true);
			alarmPlayer.start();
		}
		alarmVibrator = (Vibrator)getSystemService(Service.VIBRATOR_SERVICE);
		// With repeat index -1 the pattern plays once: wait 100 ms, vibrate 10 ms, pause 100 ms,
		// vibrate 1000 ms.
		alarmVibrator.vibrate(new long[]{100, 10, 100, 1000}, -1);
		// Nothing here stops the looping sound; the dialog's button passes this activity to
		// AlarmDismissListener.
		new AlertDialog.Builder(this)
		.setTitle("\u95f9\u949f")
		.setMessage("\u65f6\u95f4\u5230\u4e86\uff01")
		.setPositiveButton("\u77e5\u9053\u4e86", new AlarmDismissListener(this))
		.show();
	}
	
}

/*
 * Runs a 120-second countdown on a verification-code button. startCountdown resets the counter and
 * runs CountdownTask every second on a new single-thread executor, and each tick reaches
 * handleMessage through mHandler. Until zero the button stays disabled showing the seconds left;
 * at zero the executor shuts down and the button is re-enabled.
 */
package com.melveren.frigoal.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import com.melveren.frigoal.R;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class CountdownController implements Handler.Callback {
	private static final int tickWhat = 5;

	private Context mContext;
	private Button button;

	private ScheduledExecutorService scheduler;

	int secondsLeft = 120;

	Handler mHandler;
	Message pendingMessage;

	/**
	 * Constructor
	 *
	 * @param context context used to resolve string resources
	 * @param btn button to show text
	 */
	public CountdownController(Context context, Button btn) {
		this.mContext = context;
		this.button = btn;
		// The handler uses the constructing thread's looper, so button updates run on that thread.
		mHandler = new Handler(this);
	}

	/**
	 * Start counting-down process
	 */
	public final void startCountdown() {
		this.secondsLeft = 120;
		this.scheduler = Executors.newSingleThreadScheduledExecutor();
		this.scheduler.scheduleAtFixedRate(new CountdownTask(this), 0, 1,
				TimeUnit.SECONDS);
	}

	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
		case tickWhat:
			int seconds = msg.arg1;
			// The first tick runs immediately and shows 119; the 120th tick delivers 0.
			if (seconds <= 0) {
				synchronized (scheduler) {
					scheduler.shutdown();
					button.setEnabled(true);
					button.setText(mContext.getResources().getString(R.string.get_verify_code));
				}
			} else {
				button.setEnabled(false);
				button.setText(String.format(
						mContext.getResources().getString(R.string.re_get_verify_code_n_sec), seconds));
			}
			break;
		}
		return false;
	}
}

package com.melveren.frigoal;

import android.view.View;

/**
 * Hides the publish guide of the main screen (its layer and its button).
 */
final class HideViewsRunnable implements Runnable {
	final MainActivity activity;

	HideViewsRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.findViewById(R.id.btn_pupulish_layout).setVisibility(View.GONE);
		activity.findViewById(R.id.btn_publish).setVisibility(View.GONE);
	}
}

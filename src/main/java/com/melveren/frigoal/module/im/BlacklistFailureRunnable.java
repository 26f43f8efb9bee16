/*
 * Runs on the UI thread after BlacklistRunnable's blacklist call fails: it closes the shared
 * progress dialog and shows a short failure toast through the activity's application context.
 */
package com.melveren.frigoal.module.im;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.melveren.frigoal.R;

final class BlacklistFailureRunnable implements Runnable {

	final BlacklistRunnable parent;

	final private ProgressDialog pd;

	BlacklistFailureRunnable(BlacklistRunnable parent, ProgressDialog pd) {
		this.parent = parent;
		this.pd = pd;
	}

	@Override
	public void run() {
		pd.dismiss();
		Toast.makeText(parent.activity.getApplicationContext(), R.string.Add_into_blacklist_failure, Toast.LENGTH_SHORT).show();
	}
}

/*
 * Sets the progress dialog text of the holder's activity to the prefix followed by the percent, so
 * a prefix of "Loading " with 40 gives "Loading 40%".
 */
package com.melveren.frigoal.module.im;

/**
 * 更新进度条线程
 *
 */
final class ProgressUpdateRunnable implements Runnable {
	
	private final String prefix;
	private final int percent;
	
	final ImageDownloadHolder holder;
	
	ProgressUpdateRunnable(ImageDownloadHolder holder, String prefix, int count) {
		this.holder = holder;
		this.prefix = prefix;
		this.percent = count;
	}

	@Override
	public final void run() {
		holder.activity.progressDialog.setMessage(prefix + percent + "%");
	}
	
}

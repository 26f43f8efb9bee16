package com.melveren.frigoal.module.im;

import com.easemob.cloud.CloudOperationCallback;

/**
 * 大图下载回调：进度、成功、失败都转到界面线程。
 */
final class ImageDownloadHolder implements CloudOperationCallback {

	final ShowBigImage activity;
	private final String prefix;

	ImageDownloadHolder(ShowBigImage activity, String prefix) {
		this.activity = activity;
		this.prefix = prefix;
	}

	@Override
	public void onSuccess(String result) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.showImage();
			}
		});
	}

	@Override
	public void onError(String message) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.showError();
			}
		});
	}

	@Override
	public void onProgress(int percent) {
		activity.runOnUiThread(new ProgressUpdateRunnable(this, prefix, percent));
	}
}

/*
 * Runs one file download for ShowBigImage. The given HttpFileManager fetches remoteFilePath into
 * the activity's localFilePath with the given params, and reports to the callback.
 */
package com.melveren.frigoal.module.im;

import com.easemob.cloud.CloudOperationCallback;
import com.easemob.cloud.HttpFileManager;

import java.util.Map;

/**
 * 下载图片线程
 *
 */
final class ImageDownloadRunnable implements Runnable {
	
	final ShowBigImage activity;
	private final HttpFileManager manager;
	private final String remoteFilePath;
	private final CloudOperationCallback callback;
	private final Map params;
	
	ImageDownloadRunnable(ShowBigImage activity, HttpFileManager manager, String remoteFilePath, Map params, CloudOperationCallback callback) {
		this.activity = activity;
		this.manager = manager;
		this.remoteFilePath = remoteFilePath;
		this.params = params;
		this.callback = callback;
	}

	@Override
	public final void run() {
		// localFilePath is read when run executes, not when the runnable is built, so the activity
		// must set it before then.
		manager.downloadFile(remoteFilePath, activity.localFilePath, params, callback);
	}

}

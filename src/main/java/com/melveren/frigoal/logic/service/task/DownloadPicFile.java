/*
 * Downloads the image at the given URL into the app directory under a new file name and reports to
 * the listener whether the download worked.
 */
package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.logic.StorageManager;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;

final class DownloadPicFile implements Runnable {

	private final ServiceListener listener;
	final AsyncServiceImpl service;
	private final String url;

	DownloadPicFile(AsyncServiceImpl service, ServiceListener listener, String url) {
		this.service = service;
		this.listener = listener;
		this.url = url;
	}

	@Override
	public final void run() {
		boolean result = false;
		// The name is the current time in milliseconds plus .jpg, for example 1234567890123.jpg.
		String name = System.currentTimeMillis() + ".jpg";
		try {
			result = HttpUtils.downloadFile(url, StorageManager.appDir, name);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// This runs in finally, so the listener hears back even when the download threw. The
			// payload is false unless downloadFile returned true.
			service.postSuccess(listener, ActionTypes.DOWNLOAD_PIC_FILE, null, result);
		}
	}
}

package com.melveren.frigoal.component.upload.listener;

import org.json.JSONObject;

/**
 * Hears how one upload goes; every call arrives on the main thread.
 */
public abstract class UploadListener {

	/** Bytes sent so far of total. */
	public void onProgress(long current, long total) {
	}

	/** The upload failed: no answer, or an answer other than HTTP 200 with a JSON body. */
	public abstract void onFailure(Exception ex);

	/** The storage's answer, {"hash": ..., "key": ...}. */
	public abstract void onComplete(JSONObject response);
}

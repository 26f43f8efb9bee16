package com.melveren.frigoal.component.upload;

import com.melveren.frigoal.common.bean.QiniuBackBean;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.common.utils.LogUtils;
import com.melveren.frigoal.component.upload.listener.UploadListener;

import org.json.JSONObject;

	/**
	 * Reports one upload back to its ImageUploader and moves the queue on.
	 */
	final class QiniuUploadCallback extends UploadListener {
		final ImageUploader owner;

		QiniuUploadCallback(ImageUploader uploader) {
			owner = uploader;
		}

		@Override
		public final void onProgress(long current, long total) {
		}

		@Override
		public final void onFailure(Exception ex) {

			LogUtils.log();

			owner.uploading = false;

			if (owner.listener != null) {
				owner.listener.onError();
			}
		}

		@Override
		public final void onComplete(JSONObject response) {

			LogUtils.log();

			// Cleared before uploadNext so it starts the next queued image.
			owner.uploading = false;

			String hash = JsonUtils.getString(response.toString(), "hash");
			String key = JsonUtils.getString(response.toString(), "key");

			
			QiniuBackBean bean = new QiniuBackBean();
			bean.setHask(hash);
			// keyBuffer keeps every key of the current batch (uploadNext clears it when the batch
			// ends). After keys a and b, it holds "a;b;" and the bean key is "a;b".
			owner.keyBuffer.append(key+";");
			bean.setKey(owner.keyBuffer.toString().substring(0,owner.keyBuffer.lastIndexOf(";")));

			
			owner.uploadNext(bean);
		}

	}

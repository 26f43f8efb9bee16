/*
 * Picasso completion callback for remote pager pages, matching LocalImageCallback. It hides the
 * page's progress bar whether the load succeeds or fails, and a failure also shows a
 * failed-to-load toast.
 */
package com.melveren.frigoal.module.targetdetail.adapter;

import android.view.View;
import android.widget.ProgressBar;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.view.ToastUtils;
import com.melveren.frigoal.common.view.ToastUtils.ToastStatus;
import com.squareup.picasso.Callback;

final class RemoteImageCallback implements Callback {
	private final ProgressBar progressBar;
final PhotoPagerAdapter adapter;

	RemoteImageCallback(PhotoPagerAdapter photoPagerAdapter, ProgressBar progressBar) {
		adapter = photoPagerAdapter;
		this.progressBar = progressBar;
	}

	@Override
	public void onError() {
		progressBar.setVisibility(View.GONE);
		ToastUtils.show(R.string.image_fail_to_load, ToastStatus.OK);
	}

	@Override
	public void onSuccess() {
		// Only the spinner changes here; Picasso sets the image itself.
		progressBar.setVisibility(View.GONE);
	}
}

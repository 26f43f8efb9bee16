/*
 * Picasso completion callback for a local pager page. Either way it hides the page's progress bar,
 * and on failure it also shows an image-failed-to-load toast.
 */
package com.melveren.frigoal.module.targetdetail.adapter;

import android.view.View;
import android.widget.ProgressBar;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.view.ToastUtils;
import com.melveren.frigoal.common.view.ToastUtils.ToastStatus;
import com.squareup.picasso.Callback;

final class LocalImageCallback implements Callback {
	private final ProgressBar progressBar;
final PhotoPagerAdapter adapter;

	LocalImageCallback(PhotoPagerAdapter photoPagerAdapter, ProgressBar progressBar) {
		adapter = photoPagerAdapter;
		this.progressBar = progressBar;
	}

	@Override
	public void onError() {
		// Hiding the bar first means a failed load never leaves the spinner running.
		progressBar.setVisibility(View.GONE);
		ToastUtils.show(R.string.image_fail_to_load, ToastStatus.OK);
	}

	@Override
	public void onSuccess() {
		progressBar.setVisibility(View.GONE);
	}
}

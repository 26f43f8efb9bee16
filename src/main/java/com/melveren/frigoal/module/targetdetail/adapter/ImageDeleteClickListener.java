/*
 * Delete button handler for a remote photo page. It shows a processing dialog on the host
 * activity, then asks the target service to delete the image, and DeleteResultListener handles the
 * reply.
 */
package com.melveren.frigoal.module.targetdetail.adapter;

import android.view.View;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.logic.LogicManager;

final class ImageDeleteClickListener implements View.OnClickListener {
	private final String url;
	final PhotoPagerAdapter adapter;

	ImageDeleteClickListener(PhotoPagerAdapter photoPagerAdapter, String url) {
		adapter = photoPagerAdapter;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		((BaseActivity) adapter.context).showLoadingDialogRes(R.string.string_processing);
		LogicManager.getInstance().getContactManager().getTargetService().deleteImage(url, new DeleteResultListener(this));
	}
}

/*
 * Close button handler for a local-photo pager page. It hands the page's path to LogicManager,
 * then closes the hosting ShowPhotosActivity with a zoom transition.
 */
package com.melveren.frigoal.module.targetdetail.adapter;

import android.view.View;

import com.melveren.frigoal.R;
import com.melveren.frigoal.logic.LogicManager;
import com.melveren.frigoal.module.targetdetail.ShowPhotosActivity;

final class CloseOnClickListener implements View.OnClickListener {
	final PhotoPagerAdapter adapter;	private final int position;

	CloseOnClickListener(PhotoPagerAdapter photoPagerAdapter, int position) {
		adapter = photoPagerAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// This requires photoList entries to be Strings and adapter.context to be a
		// ShowPhotosActivity; otherwise these casts throw ClassCastException.
		LogicManager.getInstance().notifyChatMessage((String) adapter.photoList.get(position));
		((ShowPhotosActivity) adapter.context).finish();
		((ShowPhotosActivity) adapter.context).overridePendingTransition(R.anim.image_zoom_i_enter, R.anim.image_zoom_in_exit);
	}
}

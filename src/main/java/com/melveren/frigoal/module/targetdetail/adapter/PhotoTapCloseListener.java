/*
 * Tapping the photo itself closes the viewer. The host ShowPhotosActivity finishes with the same
 * zoom transition as the close button, but unlike CloseOnClickListener nothing is sent to
 * LogicManager.
 */
package com.melveren.frigoal.module.targetdetail.adapter;

import android.view.View;

import com.easemob.component.widget.photoview.PhotoViewAttacher.OnPhotoTapListener;
import com.melveren.frigoal.R;
import com.melveren.frigoal.module.targetdetail.ShowPhotosActivity;

final class PhotoTapCloseListener implements OnPhotoTapListener {
	final PhotoPagerAdapter adapter;

	PhotoTapCloseListener(PhotoPagerAdapter photoPagerAdapter) {
		adapter = photoPagerAdapter;
	}

	@Override
	public void onPhotoTap(View view, float x, float y) {
		((ShowPhotosActivity) adapter.context).finish();
		((ShowPhotosActivity) adapter.context).overridePendingTransition(R.anim.image_zoom_i_enter, R.anim.image_zoom_in_exit);
	}
}

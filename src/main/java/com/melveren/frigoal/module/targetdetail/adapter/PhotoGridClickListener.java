/*
 * Opens the full-screen viewer for a tapped grid cell, passing the whole photo list with type
 * "prove".
 */
package com.melveren.frigoal.module.targetdetail.adapter;

import android.app.Activity;
import android.view.View;

import com.melveren.frigoal.module.targetdetail.ShowPhotosActivity;

final class PhotoGridClickListener implements View.OnClickListener {
	final PhotoGridAdapter adapter; private final String url;

	PhotoGridClickListener(PhotoGridAdapter photoGridAdapter, String url) {
		adapter = photoGridAdapter;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		// The position is the first index equal to the clicked path, so duplicates open at the
		// first copy and an unmatched path falls back to 0.
		int position = 0;
		for (int j = 0; j < adapter.photos.size(); j++) {
			if (this.url.equals(adapter.photos.get(j))) {
				position = j;
				break;
			}
		}
		ShowPhotosActivity.launch((Activity) adapter.mContext, adapter.photos, "prove", position);
	}
}

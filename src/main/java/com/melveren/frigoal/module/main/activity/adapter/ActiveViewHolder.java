package com.melveren.frigoal.module.main.activity.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.lorvirex.MWImageView;

/**
 * Caches one activity row's views; stored as the row view's tag.
 */
final class ActiveViewHolder {
	final ActiveListAdapter adapter;
	MWImageView marketingImage;
	ImageView activeImage;
	TextView statusText;

	ActiveViewHolder(ActiveListAdapter activeListAdapter) {
		adapter=activeListAdapter;
	}
}

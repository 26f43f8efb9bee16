/*
 * Holds a grid cell's ImageView, stored as the cell's tag so recycled cells reuse it.
 */
package com.melveren.frigoal.module.targetdetail.adapter;

import android.widget.ImageView;

final class GridViewHolder {
	ImageView imageView;
final PhotoGridAdapter adapter;

	GridViewHolder(PhotoGridAdapter photoGridAdapter) {
		adapter = photoGridAdapter;
	}
}

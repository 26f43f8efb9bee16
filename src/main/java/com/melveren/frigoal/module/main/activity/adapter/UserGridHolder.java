/*
 * Caches a grid cell's avatar and name views so that findViewById runs only when the cell is
 * inflated.
 */
package com.melveren.frigoal.module.main.activity.adapter;

import android.widget.TextView;

import com.melveren.frigoal.common.view.XCRoundImageView;

final class UserGridHolder {
	final UserGridAdapter adapter;
	XCRoundImageView avatar;
	TextView nameText;

	UserGridHolder(UserGridAdapter userGridAdapter) {
		adapter=userGridAdapter;
	}
}

/*
 * Caches the avatar, name and row layout of one user row. This lets UserListAdapter.getView rebind
 * a recycled row without calling findViewById again.
 */
package com.melveren.frigoal.module.targetdetail.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.melveren.frigoal.common.view.XCRoundImageView;

final class UserViewHolder {

	TextView nameText;

	LinearLayout itemLayout;

	XCRoundImageView avatar;

	UserViewHolder(final UserListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	final UserListAdapter adapter;
}

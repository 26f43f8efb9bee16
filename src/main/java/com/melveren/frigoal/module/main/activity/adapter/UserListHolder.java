/*
 * Caches one list row's avatar, name and container views. They are filled in once on inflation and
 * reused while the row is recycled.
 */
package com.melveren.frigoal.module.main.activity.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.melveren.frigoal.common.view.XCRoundImageView;

final class UserListHolder {
	final UserListAdapter2 adapter;
	XCRoundImageView avatar;
	TextView nameText;
	LinearLayout container;

	UserListHolder(UserListAdapter2 userListAdapter2) {
		adapter=userListAdapter2;
	}
}

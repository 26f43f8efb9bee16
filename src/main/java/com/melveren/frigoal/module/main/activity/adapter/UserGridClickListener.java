/*
 * Opens HeTargetListActivity for the user shown in a grid cell. The adapter's context is cast to
 * Activity, so the adapter must be built with an Activity context.
 */
package com.melveren.frigoal.module.main.activity.adapter;

import android.app.Activity;
import android.view.View;

import com.melveren.frigoal.common.bean.User;
import com.melveren.frigoal.module.main.activity.HeTargetListActivity;

final class UserGridClickListener implements View.OnClickListener {
	final UserGridAdapter adapter;
	private final User user;

	UserGridClickListener(UserGridAdapter userGridAdapter, User user) {
		adapter=userGridAdapter;
		this.user = user;
	}

	@Override
	public void onClick(View v) {
		HeTargetListActivity.startWithUser((Activity) adapter.mContext, user);
	}
}

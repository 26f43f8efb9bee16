/*
 * Opens HeTargetListActivity for a list row's user. As in the grid listener, the adapter's context
 * is cast to Activity, so it must be one.
 */
package com.melveren.frigoal.module.main.activity.adapter;

import android.app.Activity;
import android.view.View;

import com.melveren.frigoal.common.bean.User;
import com.melveren.frigoal.module.main.activity.HeTargetListActivity;

final class UserListClickListener implements View.OnClickListener {
	final UserListAdapter2 adapter;
	private final User user;
	
	UserListClickListener(UserListAdapter2 userListAdapter2, User user) {
		adapter=userListAdapter2;
		this.user = user;
	}

	@Override
	public void onClick(View v) {
		HeTargetListActivity.startWithUser((Activity) adapter.mContext, user);
	}
}

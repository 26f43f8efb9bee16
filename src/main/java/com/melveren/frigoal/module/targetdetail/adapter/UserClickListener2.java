/*
 * Click handler bound to one user row that opens HeTargetListActivity for that user. It casts the
 * adapter's context to Activity, so the adapter must be created with an Activity.
 */
package com.melveren.frigoal.module.targetdetail.adapter;

import android.app.Activity;
import android.view.View;

import com.melveren.frigoal.common.bean.User;
import com.melveren.frigoal.module.main.activity.HeTargetListActivity;

final class UserClickListener2 implements View.OnClickListener {

	private final User user;

	final UserListAdapter adapter;

	UserClickListener2(final UserListAdapter adapter, final User user) {
		super();
		this.adapter = adapter;
		this.user = user;
	}

	@Override
	public final void onClick(final View view) {
		HeTargetListActivity.startWithUser((Activity) adapter.mContext, user);
	}
}

/*
 * Opens HeTargetListActivity for the contact whose profile area was tapped. The adapter's context
 * is cast to Activity, so the adapter must be built with an Activity context.
 */
package com.melveren.frigoal.module.main.activity.adapter;

import android.app.Activity;
import android.view.View;

import com.melveren.frigoal.common.bean.User;
import com.melveren.frigoal.module.main.activity.HeTargetListActivity;

final class ProfileClickListener implements View.OnClickListener {
    final UserListAdapter outer;
    private final User u;

    ProfileClickListener(UserListAdapter adapter, User user)
    {
        outer = adapter;
        u = user;
    }
    
    public final void onClick(View view)
    {
        HeTargetListActivity.startWithUser((Activity)outer.mContext, u);
    }
}

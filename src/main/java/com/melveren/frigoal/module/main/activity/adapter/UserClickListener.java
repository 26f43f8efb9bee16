/*
 * Opens HeTargetListActivity for one user when a contact row is tapped, so the adapter's context
 * must be an Activity or the cast fails.
 */
package com.melveren.frigoal.module.main.activity.adapter;

import android.app.Activity;
import android.view.View;

import com.melveren.frigoal.common.bean.User;
import com.melveren.frigoal.module.main.activity.HeTargetListActivity;

final class UserClickListener implements View.OnClickListener {
    final UserGroupAdapter adapter;
    private final User user;

    UserClickListener( UserGroupAdapter adapter,User user) {
        this.adapter = adapter;

        this.user = user;
    }

    @Override
    public final void onClick(View view) {
        HeTargetListActivity.startWithUser((Activity)adapter.mContext, this.user);

    }
}

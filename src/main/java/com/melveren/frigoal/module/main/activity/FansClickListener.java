/*
 * When its view is clicked, opens FansUserListActivity for the user currently held by a
 * HeTargetListActivity, passing that user's id.
 */
package com.melveren.frigoal.module.main.activity;

import android.view.View;

import com.melveren.frigoal.module.my.FansUserListActivity;

final class FansClickListener implements android.view.View.OnClickListener {

    FansClickListener(HeTargetListActivity hetargetlistactivity) {
        activity = hetargetlistactivity;
    }

    @Override
    public void onClick(View view) {
        FansUserListActivity.start(activity, activity.user.getId());
    }

    final HeTargetListActivity activity;
}

/*
 * When its view is clicked, opens AttentionUserListActivity for the user shown by a
 * HeTargetListActivity.
 */
package com.melveren.frigoal.module.main.activity;

import android.view.View;

import com.melveren.frigoal.module.my.AttentionUserListActivity;

final class AttentionClickListener implements android.view.View.OnClickListener {

    AttentionClickListener(HeTargetListActivity hetargetlistactivity) {
        activity = hetargetlistactivity;
    }

    @Override
    public void onClick(View view) {
        // Reads activity.user when the click happens, so it uses whichever user the activity holds
        // at that moment.
        AttentionUserListActivity.launch(activity, activity.user.getId());
    }

    final HeTargetListActivity activity;
}

/*
 * Opens the detail screen for a tapped entry in a HeTargetListActivity list. Before opening it,
 * sets the activity's user as that target's publisher.
 */
package com.melveren.frigoal.module.main.activity;

import android.view.View;
import android.widget.AdapterView;

import com.melveren.frigoal.common.bean.TaskTarget;
import com.melveren.frigoal.module.targetdetail.HeTargetDetailActivity;

final class HeTargetItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    HeTargetItemClickListener(HeTargetListActivity hetargetlistactivity) {
        super();
        activity = hetargetlistactivity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // Position 0 is skipped and items are read at i-1, so the first row is not a target. For
        // example, tapping position 3 opens getItems().get(2).
        if(i != 0)
        {
            TaskTarget task = (TaskTarget)activity.targetAdapter.getItems().get(i-1);
            task.setPublisUser(activity.user);
            HeTargetDetailActivity.launchWithTarget(activity, task);
        }
    }

    final HeTargetListActivity activity;
}

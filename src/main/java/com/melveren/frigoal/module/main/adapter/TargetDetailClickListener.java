/*
 * On a tap, hides the main screen's comment input and then opens the detail screen for this
 * listener's target. The adapter's context is cast to Activity for the launch.
 */
package com.melveren.frigoal.module.main.adapter;

import android.app.Activity;
import android.view.View;

import com.melveren.frigoal.MainActivity;
import com.melveren.frigoal.common.bean.TaskTarget;
import com.melveren.frigoal.module.targetdetail.HeTargetDetailActivity;

final class TargetDetailClickListener implements View.OnClickListener {
    private final TaskTarget target;

	TargetDetailClickListener(final TaskTargetAdapter adapter, final TaskTarget target) {
        this.outer = adapter;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        MainActivity.hideCommentInput();
        HeTargetDetailActivity.launchWithTarget((Activity) outer.mContext, target);
    }

    final TaskTargetAdapter outer;
}

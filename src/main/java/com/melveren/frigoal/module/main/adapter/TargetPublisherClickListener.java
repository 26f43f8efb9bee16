/*
 * On a tap, hides the main comment input and opens the target list of the target's publisher. The
 * adapter's context must be an Activity.
 */
package com.melveren.frigoal.module.main.adapter;

import android.app.Activity;
import android.view.View;

import com.melveren.frigoal.MainActivity;
import com.melveren.frigoal.common.bean.TaskTarget;
import com.melveren.frigoal.module.main.activity.HeTargetListActivity;

final class TargetPublisherClickListener implements View.OnClickListener {
    private final TaskTarget target;

    TargetPublisherClickListener(final TaskTargetAdapter adapter, final TaskTarget target) {
        this.outer = adapter;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        MainActivity.hideCommentInput();
        HeTargetListActivity.startWithUser((Activity) outer.mContext, target.getPublisUser());
    }

    final TaskTargetAdapter outer;
}

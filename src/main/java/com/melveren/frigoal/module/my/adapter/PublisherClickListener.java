/*
 * Opens HeTargetListActivity for the user who published a task target when tapped; the owning
 * TaskTargetAdapter's context is cast to Activity, so it must be one or the click throws.
 */
package com.melveren.frigoal.module.my.adapter;

import android.app.Activity;
import android.view.View;

import com.melveren.frigoal.common.bean.TaskTarget;
import com.melveren.frigoal.module.main.activity.HeTargetListActivity;

final class PublisherClickListener implements View.OnClickListener {
	private final TaskTarget target;
	final TaskTargetAdapter owner;
	PublisherClickListener(TaskTargetAdapter mTargetAdapter, TaskTarget target2)
	{
		owner = mTargetAdapter;
		target = target2;
	}
	

	@Override
	public void onClick(View v)
	{
		HeTargetListActivity.startWithUser((Activity)owner.mContext,
                target.getPublisUser());
	}
}

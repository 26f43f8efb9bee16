/*
 * Starts HeTargetDetailActivity for the tapped task target from the owning TaskTargetAdapter's
 * context, which is cast to Activity and so must be one or the click throws ClassCastException.
 */
package com.melveren.frigoal.module.my.adapter;

import android.app.Activity;
import android.view.View;

import com.melveren.frigoal.common.bean.TaskTarget;
import com.melveren.frigoal.module.targetdetail.HeTargetDetailActivity;

final class TargetDetailClickListener implements View.OnClickListener {
	private final TaskTarget target;
	final TaskTargetAdapter owner;

	TargetDetailClickListener(TaskTargetAdapter mTargetAdapter, TaskTarget target2)
	{
		owner = mTargetAdapter;
		target = target2;
	}

	@Override
	public void onClick(View v)
	{
		  HeTargetDetailActivity.launchWithTarget((Activity)owner.mContext, target);
		
	}
}

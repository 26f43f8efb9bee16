/*
 * Opens ShowPhotosActivity on a task target's image when tapped.
 */
package com.melveren.frigoal.module.my.adapter;

import android.app.Activity;
import android.view.View;

import com.melveren.frigoal.common.bean.TaskTarget;
import com.melveren.frigoal.module.targetdetail.ShowPhotosActivity;

import java.util.ArrayList;

final class ShowPhotosClickListener implements View.OnClickListener {
	private final TaskTarget target;
	final TaskTargetAdapter owner;
	ShowPhotosClickListener(TaskTargetAdapter mTargetAdapter, TaskTarget target2)
	{
		owner = mTargetAdapter;
		target = target2;
	}

	@Override
	public void onClick(View v)
	{
		// The target's images value goes in as a single entry, so the viewer starts at index 0,
		// the only item; the adapter's context must be an Activity for the cast.
		ArrayList<String> photoPaths = new ArrayList<String>();
		photoPaths.add(target.getImages());
		ShowPhotosActivity.launch((Activity)owner.mContext, photoPaths, "target", 0);
	}
	
}

/*
 * Opens ActiveMainActivity for one activity row when its banner is tapped. ActiveListAdapter
 * creates one listener per bound row, so each listener carries the item that row showed at binding
 * time.
 */
package com.melveren.frigoal.module.main.activity.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melveren.frigoal.common.bean.ActiveOrMo;
import com.melveren.frigoal.module.main.activity.ActiveMainActivity;

final class ActiveItemClickListener implements View.OnClickListener {
	final ActiveListAdapter adapter;
	private final ActiveOrMo item;

	ActiveItemClickListener(ActiveListAdapter activeListAdapter, ActiveOrMo item) {
		adapter = activeListAdapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// The adapter's context is cast to Activity, so the adapter must be built with an Activity
		// context.
		Intent intent = new Intent((Activity) adapter.mContext, ActiveMainActivity.class);
		intent.putExtra("active", item.getActive());
		adapter.mContext.startActivity(intent);
	}
}

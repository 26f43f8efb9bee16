/*
 * Opens HeTargetListActivity for the member of one receive-detail row when its avatar is tapped;
 * the owning adapter's context is cast to Activity, so the adapter must have been created with
 * one.
 */
package com.melveren.frigoal.module.my.adapter;

import android.app.Activity;
import android.view.View;

import com.melveren.frigoal.common.bean.ReceiveDetail;
import com.melveren.frigoal.module.main.activity.HeTargetListActivity;

final class MemberClickListener implements View.OnClickListener {
	private final ReceiveDetail detail;
	final ReceiveDetailAdapter owner;
	MemberClickListener(ReceiveDetailAdapter receiveDetailAdapter, ReceiveDetail detail2)
	{
		owner = receiveDetailAdapter;
		detail = detail2;
	}

	@Override
	public void onClick(View v)
	{
		HeTargetListActivity.startWithUser((Activity)owner.mContext, detail.getMemberInfo());
	}
}

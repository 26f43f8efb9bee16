/*
 * Click handler that opens AboutSuperMoneyTipsActivity from the adapter's context. MyTargetAdapter
 * attaches it to the accept text of the row whose target id is -100001.
 */
package com.melveren.frigoal.module.my.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melveren.frigoal.common.base.BaseListAdapter;
import com.melveren.frigoal.module.main.activity.AboutSuperMoneyTipsActivity;

final class AboutTipsClickListener implements android.view.View.OnClickListener {

	final MyTargetAdapter adapter;

	AboutTipsClickListener(MyTargetAdapter myTargetAdapter) {
		adapter = myTargetAdapter;
	}

	public final void onClick(View view) {
		// The context is cast to Activity, so an adapter built with a non-Activity context makes
		// this click throw ClassCastException.
		Intent intent = new Intent((Activity)((BaseListAdapter)adapter).mContext,
				AboutSuperMoneyTipsActivity.class);
		((BaseListAdapter)adapter).mContext.startActivity(intent);
	}
}

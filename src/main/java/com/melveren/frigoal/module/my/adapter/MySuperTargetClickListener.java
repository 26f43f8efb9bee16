/*
 * Click handler that opens MyIsSuperTargetActivity with a plain intent from the adapter's context.
 * MyTargetAdapter attaches it to menuLayout1 of the -100004 summary row.
 */
package com.melveren.frigoal.module.my.adapter;

import android.content.Intent;
import android.view.View;

import com.melveren.frigoal.common.base.BaseListAdapter;
import com.melveren.frigoal.module.my.MyIsSuperTargetActivity;

final class MySuperTargetClickListener implements android.view.View.OnClickListener {

	final MyTargetAdapter adapter;

	MySuperTargetClickListener(MyTargetAdapter myTargetAdapter) {
		adapter = myTargetAdapter;
	}

	public final void onClick(View view) {
		// No extras are added here, unlike the start helper used for menuLayout2 and menuLayout3.
		Intent intent1 = new Intent(((BaseListAdapter)adapter).mContext, MyIsSuperTargetActivity.class);
		((BaseListAdapter)adapter).mContext.startActivity(intent1);
	}
}

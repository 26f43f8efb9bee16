/*
 * Click handler for the summary row's menuLayout3. It opens MyIsSuperTargetActivity through its
 * start helper with type 2, using the adapter's context.
 */
package com.melveren.frigoal.module.my.adapter;

import android.app.Activity;
import android.view.View;

import com.melveren.frigoal.common.base.BaseListAdapter;
import com.melveren.frigoal.module.my.MyIsSuperTargetActivity;

final class StartSuperTargetTypeTwoListener implements android.view.View.OnClickListener {

	final MyTargetAdapter adapter;

	StartSuperTargetTypeTwoListener(MyTargetAdapter myTargetAdapter) {
		super();
		adapter = myTargetAdapter;
	}

	public final void onClick(View view) {
		// The context must be an Activity, or the cast throws ClassCastException.
		MyIsSuperTargetActivity.start((Activity)((BaseListAdapter)adapter).mContext, 2);
	}
}

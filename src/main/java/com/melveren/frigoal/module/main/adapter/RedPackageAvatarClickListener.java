/*
 * Opens the target list of the user who sent a red package when the avatar is tapped. The
 * adapter's context must be an Activity for the cast.
 */
package com.melveren.frigoal.module.main.adapter;

import android.app.Activity;
import android.view.View;

import com.melveren.frigoal.module.main.activity.HeTargetListActivity;
import com.melveren.frigoal.module.main.fragment.ReceiveRedPackage;

final class RedPackageAvatarClickListener implements View.OnClickListener {
    private final ReceiveRedPackage redPackage;
    final RedPackageAdapter outer;

    RedPackageAvatarClickListener(final RedPackageAdapter adapter, final ReceiveRedPackage rrp) {
        this.outer = adapter;
        this.redPackage = rrp;
    }

    @Override
    public void onClick(View v) {
		// The sender is taken from the package's target user.
		HeTargetListActivity.startWithUser((Activity) outer.mContext, redPackage.getTargetuser());
    }
}

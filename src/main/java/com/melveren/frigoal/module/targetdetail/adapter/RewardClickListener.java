/*
 * Opens the target list of the user who gave the bound reward when its row is tapped; the
 * adapter's context is cast to Activity, so it must be one.
 */
package com.melveren.frigoal.module.targetdetail.adapter;

import android.app.Activity;
import android.view.View;

import com.melveren.frigoal.common.bean.Reward;
import com.melveren.frigoal.module.main.activity.HeTargetListActivity;

final class RewardClickListener
	implements View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
    	HeTargetListActivity.startWithUser((Activity)adapter.mContext,reward.getUser());
    }

 

    private final Reward reward;
    final RewardAdapter adapter;

     RewardClickListener(RewardAdapter adapter, Reward reward)
    {
        this.adapter = adapter;
        this.reward = reward;
    }
}

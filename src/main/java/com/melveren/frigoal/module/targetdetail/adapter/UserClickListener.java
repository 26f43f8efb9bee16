/*
 * Opens the target list of the user who sent the bound judge request when the avatar is tapped,
 * casting the JudgeAdapter's context to Activity, which it must therefore be.
 */
package com.melveren.frigoal.module.targetdetail.adapter;

import android.app.Activity;
import android.view.View;

import com.melveren.frigoal.common.bean.RequestJudge;
import com.melveren.frigoal.module.main.activity.HeTargetListActivity;

final class UserClickListener 
	implements View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
    	HeTargetListActivity.startWithUser((Activity)adapter.mContext, judge.getUser());
    }

 

    final JudgeAdapter adapter;

    UserClickListener(JudgeAdapter adapter, RequestJudge judge)
    {
        this.adapter = adapter;
        this.judge = judge;
    }

	private final RequestJudge judge;
}

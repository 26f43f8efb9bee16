package com.melveren.frigoal.module.targetdetail.adapter;

import android.view.View;

import com.melveren.frigoal.common.bean.RequestJudge;

/**
 * Accepts the bound judge request by passing false as its ignore flag, with the adapter as result
 * listener.
 */
final class AgreeClickListener 
	implements View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
		adapter.service.getContactManager().getTargetService().executeJudgeRequest(judge.getId(), false, adapter.targetId, adapter);
        
    }

   

    private final RequestJudge judge;
    final JudgeAdapter adapter;

    AgreeClickListener(JudgeAdapter adapter, RequestJudge judge)
    {
        this.adapter = adapter;
        this.judge = judge;
    }
}

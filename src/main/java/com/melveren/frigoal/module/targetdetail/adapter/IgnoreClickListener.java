package com.melveren.frigoal.module.targetdetail.adapter;

import android.view.View;

import com.melveren.frigoal.common.bean.RequestJudge;

/**
 * Rejects the bound judge request by passing true as its ignore flag, with the adapter as result
 * listener.
 */
final class IgnoreClickListener 
	implements View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
    	adapter.service.getContactManager().getTargetService().executeJudgeRequest(judge.getId(), true, adapter.targetId, adapter);

    }

  

    private final RequestJudge judge;
    final JudgeAdapter adapter;

    IgnoreClickListener(JudgeAdapter adapter, RequestJudge judge)
    {
        this.adapter = adapter;
        this.judge = judge;
    }
}

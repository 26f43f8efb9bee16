package com.melveren.frigoal.module.targetdetail.adapter;

import android.view.View;

import com.melveren.frigoal.common.bean.RequestJudge;

/**
 * Accepts the bound judge request by passing true, with the adapter as result listener.
 */
final class AgreeClickListener 
	implements View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
		adapter.service.getContactManager().getTaskStore().executeJudgeRequest(judge.getId(), true, adapter.targetId, adapter);
        
    }

   

    private final RequestJudge judge;
    final JudgeAdapter adapter;

    AgreeClickListener(JudgeAdapter adapter, RequestJudge judge)
    {
        this.adapter = adapter;
        this.judge = judge;
    }
}

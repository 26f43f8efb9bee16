/*
 * Opens the chat screen with the user who sent the bound judge request when the row's chat button
 * is tapped, passing that user's id behind a fixed prefix as the userId extra.
 */
package com.melveren.frigoal.module.targetdetail.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melveren.frigoal.common.bean.RequestJudge;
import com.melveren.frigoal.module.im.ChatActivity;

final class  ChatClickListener
	implements  View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        // The adapter's context is cast to Activity here, so the adapter must be built with an
        // Activity.
        Intent intent = new Intent((Activity)adapter.mContext, ChatActivity.class);
        intent.putExtra("userId", "vvli__"+judge.getUser().getId());
        adapter.mContext.startActivity(intent);
    }

   

    private final RequestJudge judge;
    final JudgeAdapter adapter;

     ChatClickListener(JudgeAdapter adapter, RequestJudge judge)
    {
        this.adapter = adapter;
        this.judge = judge;
    }
}

/*
 * Click handler that opens ChatActivity for the user attached to one reward. It builds the chat id
 * from that user's id and launches the activity through the owning adapter's context.
 */
package com.melveren.frigoal.module.targetdetail.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melveren.frigoal.common.bean.Reward;
import com.melveren.frigoal.module.im.ChatActivity;

final class RewardChatClickListener implements View.OnClickListener
{
    RewardChatClickListener(final RewardAdapter adapter, final Reward reward)
    {
        super();
        this.adapter = adapter;
        this.reward = reward;
    }

    @Override
    public final void onClick(View view)
    {
        // The context is cast to Activity, so the adapter must be created with an Activity; any
        // other Context throws ClassCastException here.
        final Intent intent = new Intent((Activity) adapter.mContext, ChatActivity.class);
        // The extra is the user id prefixed with "vvli__", e.g. user id 42 gives "vvli__42".
        intent.putExtra("userId", "vvli__" + reward.getUser().getId());
        adapter.mContext.startActivity(intent);
    }

    final RewardAdapter adapter;
    private final Reward reward;
}

/**
 * A listener used for enter the conversation.
 */

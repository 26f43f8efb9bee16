/*
 * Holds the child views of one task-target row: mostly text fields, plus the avatar, a photo and
 * two layout containers. The fields are package-private, so TaskTargetAdapter in the same package
 * can set and read them directly.
 */
package com.melveren.frigoal.module.my.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melveren.frigoal.common.view.XCRoundImageView;

final class TargetViewHolder
{
	final TaskTargetAdapter adapter;
    TextView titleView;
    TextView dateView;
    TextView deadlineView;
    TextView priceView;
    XCRoundImageView avatar;
    TextView descriptionView;
    ImageView photoView;
    LinearLayout container;
    LinearLayout footer;
    TextView ownerAvatarView;
    TextView countView;
    TextView progressView;
    TextView ownerNameView;
    TextView likeView;
    TextView commentView;
    TextView shareView;
    TextView moreView;
    TextView statusView;
    TextView rewardView;
    
    TargetViewHolder(TaskTargetAdapter taskTargetAdapter)
    {
    	adapter = taskTargetAdapter;
    }
}

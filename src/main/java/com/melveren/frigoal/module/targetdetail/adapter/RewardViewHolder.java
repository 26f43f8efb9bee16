/*
 * Caches the views of one reward row so that a recycled row can be rebound without looking its
 * views up again. The fields are package-visible so the adapter can assign and read them directly.
 */
package com.melveren.frigoal.module.targetdetail.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.melveren.frigoal.common.view.XCRoundImageView;

final class RewardViewHolder
{
    RewardViewHolder(RewardAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }
    
    final RewardAdapter adapter;
    
    LinearLayout itemLayout;
    XCRoundImageView avatar;
    TextView titleText;
    TextView moneyText;
    TextView descText;
    TextView timeText;
    TextView statusText;
}

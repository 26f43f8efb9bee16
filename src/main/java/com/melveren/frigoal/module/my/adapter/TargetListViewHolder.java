/*
 * Caches every view TargetListAdapter looks up in a target row, so rebinding a recycled row skips
 * findViewById. The row view's tag holds the holder, and its adapter field keeps the owning
 * adapter reachable for as long as the row exists.
 */
package com.melveren.frigoal.module.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

    final class TargetListViewHolder {
        TextView priceView;
        TextView titleView;
        TextView statusView;
        TextView countView;
        TextView dateView;
        TextView ownerNameView;
        TextView ownerView;
        TextView descriptionView;
        TextView progressView;
        TextView deadlineView;
        TextView rewardView;
        ImageView photoView;
        ImageView statusIcon;
        LinearLayout infoLayout;
        LinearLayout actionLayout;
        View divider;
        final TargetListAdapter adapter;
        
        TargetListViewHolder(TargetListAdapter adapter) {
            this.adapter=adapter;
        }
    }

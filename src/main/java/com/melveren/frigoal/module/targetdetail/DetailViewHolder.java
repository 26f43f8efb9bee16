/*
 * Holder of view references for one detail row, with a round avatar, name, time and content text
 * views and a layout, all assigned after construction.
 */
package com.melveren.frigoal.module.targetdetail;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.melveren.frigoal.common.view.XCRoundImageView;

final class DetailViewHolder {
   XCRoundImageView avatarView;
   TextView nameView;
   TextView timeView;
   TextView contentView;
   LinearLayout layout;
   final HeTargetDetailActivity activity;

   DetailViewHolder(HeTargetDetailActivity activity) {
      this.activity = activity;
   }
}

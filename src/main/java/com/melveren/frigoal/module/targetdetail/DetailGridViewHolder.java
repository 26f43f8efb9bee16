/*
 * Plain holder of view references for a detail row that has a grid, several text views, an image
 * and a layout. Only the activity is set at construction, and the view fields are filled in
 * afterwards.
 */
package com.melveren.frigoal.module.targetdetail;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class DetailGridViewHolder {
   TextView contentView;
   TextView timeView;
   TextView titleView;
   GridView grid;
   TextView countView;
   LinearLayout layout;
   ImageView photoView;
   TextView nameView;
   final HeTargetDetailActivity activity;

   DetailGridViewHolder(HeTargetDetailActivity activity) {
      this.activity = activity;
   }
}

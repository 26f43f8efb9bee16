/*
 * When tapped, it opens the image-prove upload screen for the detail activity's current target,
 * after an event is recorded.
 */
package com.melveren.frigoal.module.targetdetail;

import android.view.View;

import com.melveren.frigoal.common.utils.ActivityUtils;
import com.melveren.frigoal.module.my.UpTargetImageProveActivity;

final class UploadProveClickListener implements View.OnClickListener {
   final HeTargetDetailActivity activity;

   UploadProveClickListener(HeTargetDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // Event 8003 is recorded before the upload screen opens for the current target.
      ActivityUtils.onEvent(this.activity, 8003);
      // The whole target object is handed to the upload screen, not just its id.
      UpTargetImageProveActivity.launch(this.activity, this.activity.target);
   }
}

package com.melveren.frigoal.module.targetdetail;

import android.view.View;

import com.melveren.frigoal.module.my.UpTargetImageProveActivity;

final class UploadProveClickListener implements View.OnClickListener {
   final HeTargetDetailActivity activity;

   UploadProveClickListener(HeTargetDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // startForResult runs with 8003 before the upload screen opens for the current target.
      HeTargetDetailActivity.startForResult(this.activity, 8003);
      UpTargetImageProveActivity.launch(this.activity, this.activity.target);
   }
}

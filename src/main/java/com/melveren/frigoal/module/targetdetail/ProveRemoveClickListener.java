package com.melveren.frigoal.module.targetdetail;

import android.view.View;

import com.melveren.frigoal.common.bean.ImageProve;

final class ProveRemoveClickListener implements View.OnClickListener {
   final HeTargetDetailActivity activity;
   private final ImageProve prove;

   ProveRemoveClickListener(HeTargetDetailActivity activity, ImageProve prove) {
      this.activity = activity;
      this.prove = prove;
   }

   @Override
   public final void onClick(View view) {
      // Set on the prove's like row: sends a like for this prove's id.
      this.activity.appLogic.getContactManager().getMyTargetService().likeImageProve(this.prove.getId(), this.activity);
   }
}

package com.melveren.frigoal.module.targetdetail;

import android.content.DialogInterface;

final class EndTargetDialogListener implements DialogInterface.OnClickListener {
   final HeTargetDetailActivity activity;

   EndTargetDialogListener(HeTargetDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
      dialog.cancel();
      // The progress message appears before the end request for the current target is sent.
      this.activity.showProgress("正在结束该目标...");
      this.activity.app.getServices().getTaskService().endTarget(this.activity.target.getTargetId(), this.activity);
   }
}

/*
 * Confirm handler for ending a target. It closes the dialog, shows a loading dialog, and then asks
 * the target service to end the activity's current target by id, passing the activity along.
 */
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
      this.activity.showLoadingDialog("正在结束该目标...");
      this.activity.appLogic.getContactManager().getMyTargetService().endTarget(this.activity.target.getTargetId(), this.activity);
   }
}

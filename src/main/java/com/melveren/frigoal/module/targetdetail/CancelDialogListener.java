/*
 * Closes the dialog whose button was pressed by dismissing and then cancelling it, and does
 * nothing else to the detail activity.
 */
package com.melveren.frigoal.module.targetdetail;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
   final HeTargetDetailActivity activity;

   CancelDialogListener(HeTargetDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
      dialog.cancel();
   }
}

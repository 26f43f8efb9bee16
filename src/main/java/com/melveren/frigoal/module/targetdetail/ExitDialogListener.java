/*
 * Dialog button handler that closes the dialog and then finishes the detail activity, so pressing
 * the button leaves the screen.
 */
package com.melveren.frigoal.module.targetdetail;

import android.content.DialogInterface;

final class ExitDialogListener implements DialogInterface.OnClickListener {
   final HeTargetDetailActivity activity;

   ExitDialogListener(HeTargetDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
      dialog.cancel();
      this.activity.finish();
   }
}

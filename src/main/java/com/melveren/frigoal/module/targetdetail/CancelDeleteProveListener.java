/*
 * Handles the delete_cancel button of the prove-delete confirmation dialog by dismissing and
 * cancelling it, so no delete request is sent.
 */
package com.melveren.frigoal.module.targetdetail;

import android.content.DialogInterface;

final class CancelDeleteProveListener implements DialogInterface.OnClickListener {
   final DeleteProveClickListener dialogHost;

   CancelDeleteProveListener(DeleteProveClickListener dialogHost) {
      this.dialogHost = dialogHost;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
      dialog.cancel();
   }
}

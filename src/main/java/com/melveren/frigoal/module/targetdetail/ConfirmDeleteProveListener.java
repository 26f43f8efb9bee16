/*
 * Confirm handler for deleting an image prove. It closes the dialog first and then asks the target
 * service to delete the prove by its id, reaching the activity through the
 * DeleteProveClickListener that built the dialog.
 */
package com.melveren.frigoal.module.targetdetail;

import android.content.DialogInterface;

import com.melveren.frigoal.common.bean.ImageProve;

final class ConfirmDeleteProveListener implements DialogInterface.OnClickListener {
   final DeleteProveClickListener dialogHost;
   private final ImageProve prove;

   ConfirmDeleteProveListener(DeleteProveClickListener dialogHost, ImageProve prove) {
      this.dialogHost = dialogHost;
      this.prove = prove;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
      dialog.cancel();
      this.dialogHost.activity.appLogic.getContactManager().getMyTargetService().deleteImageProve(this.prove.getId(), this.dialogHost.activity);
   }
}

/*
 * Asks for confirmation before an image prove is deleted. A tap builds and shows a confirm dialog
 * with two buttons: one uses CancelDeleteProveListener and the other uses
 * ConfirmDeleteProveListener, which carries this prove so the delete call gets its id.
 */
package com.melveren.frigoal.module.targetdetail;

import android.content.DialogInterface;
import android.view.View;

import com.melveren.frigoal.common.bean.ImageProve;
import com.melveren.frigoal.common.view.ConfirmDialogBuilder;
import com.melveren.frigoal.R;

final class DeleteProveClickListener implements View.OnClickListener {
   final HeTargetDetailActivity activity;
   private final ImageProve prove;

   DeleteProveClickListener(HeTargetDetailActivity activity, ImageProve prove) {
      this.activity = activity;
      this.prove = prove;
   }

   @Override
   public final void onClick(View view) {
      ConfirmDialogBuilder builder = new ConfirmDialogBuilder(this.activity);
      builder.setMessage("确定删除图证?");
      DialogInterface.OnClickListener cancelListener = new CancelDeleteProveListener(this);
      DialogInterface.OnClickListener confirmListener = new ConfirmDeleteProveListener(this, this.prove);
      // The cancel listener sits on the positive button and the delete listener on the negative
      // one, so those buttons show the delete_cancel and delete_sure labels respectively.
      builder.setPositiveButton(R.string.delete_cancel, cancelListener);
      builder.setNegativeButton(R.string.delete_sure, confirmListener);
      builder.show();
   }
}

package com.melveren.frigoal.module.targetdetail;

import android.content.DialogInterface;
import android.view.View;

import com.melveren.frigoal.common.bean.ImageProve;
import com.melveren.frigoal.common.view.ConfirmDialogBuilder;

/**
 * Asks for confirmation before deleting one image prove.
 */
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
      // The positive button only closes the dialog. The negative button performs the deletion.
      builder.setPositiveButton(2131230851, cancelListener);
      builder.setNegativeButton(2131230889, confirmListener);
      builder.show();
   }
}

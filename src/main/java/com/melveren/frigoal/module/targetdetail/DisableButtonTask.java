/*
 * Runnable that disables the activity's send button and then hides the keyboard through a static
 * activity method.
 */
package com.melveren.frigoal.module.targetdetail;

final class DisableButtonTask implements Runnable {
   final HeTargetDetailActivity activity;

   DisableButtonTask(HeTargetDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      this.activity.sendButton.setEnabled(false);
      HeTargetDetailActivity.hideKeyboard();
   }
}

/*
 * Runnable that switches the detail activity to its image-prove tab when run and keeps no other
 * state.
 */
package com.melveren.frigoal.module.targetdetail;

final class DetailReloadTask implements Runnable {
   final HeTargetDetailActivity activity;

   DetailReloadTask(HeTargetDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      this.activity.showImageProvesTab();
   }
}

/*
 * Runnable that switches the detail activity to its comments tab when run and holds no other
 * state.
 */
package com.melveren.frigoal.module.targetdetail;

final class DetailLoadTask implements Runnable {
   final HeTargetDetailActivity activity;

   DetailLoadTask(HeTargetDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      this.activity.showCommentsTab();
   }
}

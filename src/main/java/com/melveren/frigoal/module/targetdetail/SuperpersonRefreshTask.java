package com.melveren.frigoal.module.targetdetail;

/**
 * Refreshes the activity's list view when run.
 */
final class SuperpersonRefreshTask implements Runnable {
   final SuperpersonListActivity activity;

   SuperpersonRefreshTask(SuperpersonListActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      this.activity.listView.refresh();
   }
}

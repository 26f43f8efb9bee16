package com.melveren.frigoal.module.targetdetail;

/**
 * Ends the pull-down refresh of the activity's list view when run.
 */
final class SuperpersonRefreshTask implements Runnable {
   final SuperpersonListActivity activity;

   SuperpersonRefreshTask(SuperpersonListActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      this.activity.listView.onRefreshComplete();
   }
}

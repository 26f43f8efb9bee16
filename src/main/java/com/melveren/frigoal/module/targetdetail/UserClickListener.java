/*
 * When its view is tapped, it opens the target list screen for a fixed user captured at
 * construction, starting from the detail activity.
 */
package com.melveren.frigoal.module.targetdetail;

import android.view.View;

import com.melveren.frigoal.common.bean.User;
import com.melveren.frigoal.module.main.activity.HeTargetListActivity;

final class UserClickListener implements View.OnClickListener {
   final HeTargetDetailActivity activity;
   private final User user;

   UserClickListener(HeTargetDetailActivity activity, User user) {
      this.activity = activity;
      this.user = user;
   }

   @Override
   public final void onClick(View view) {
      HeTargetListActivity.startWithUser(this.activity, this.user);
   }
}

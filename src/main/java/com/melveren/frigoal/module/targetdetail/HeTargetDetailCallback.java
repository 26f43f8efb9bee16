package com.melveren.frigoal.module.targetdetail;

import com.melveren.frigoal.logic.LogicCallback;

/**
 * A LogicCallback that holds the detail activity.
 */
final class HeTargetDetailCallback implements LogicCallback {
   final HeTargetDetailActivity activity;

   HeTargetDetailCallback(HeTargetDetailActivity activity) {
      this.activity = activity;
   }
}

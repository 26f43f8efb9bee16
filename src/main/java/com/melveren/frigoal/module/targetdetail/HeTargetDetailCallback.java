package com.melveren.frigoal.module.targetdetail;

import com.melveren.frigoal.logic.ShareCallback;

/**
 * A ShareCallback that holds the detail activity.
 */
final class HeTargetDetailCallback implements ShareCallback {
   final HeTargetDetailActivity activity;

   HeTargetDetailCallback(HeTargetDetailActivity activity) {
      this.activity = activity;
   }
}

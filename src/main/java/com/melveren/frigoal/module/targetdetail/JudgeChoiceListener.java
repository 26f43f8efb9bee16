/*
 * Handles the result of the judge choice dialog for the activity's current target. Choice 1 sends
 * a judge call with true and choice 2 sends one with false, each after a loading dialog is shown,
 * and any other choice does nothing. The activity is passed to the judge call along with the
 * target id.
 */
package com.melveren.frigoal.module.targetdetail;

import com.melveren.frigoal.common.view.ChoiceCallback;

final class JudgeChoiceListener implements ChoiceCallback {
   final HeTargetDetailActivity activity;

   JudgeChoiceListener(HeTargetDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onChoice(int choice) {
      switch(choice) {
      case 1:
         this.activity.showLoadingDialog("结果判定中");
         this.activity.appLogic.getContactManager().getTargetService().judgeTarget(this.activity.target.getTargetId(), true, this.activity);
         break;
      case 2:
         this.activity.showLoadingDialog("结果判定中");
         this.activity.appLogic.getContactManager().getTargetService().judgeTarget(this.activity.target.getTargetId(), false, this.activity);
         break;
      default:
         break;
      }

   }
}

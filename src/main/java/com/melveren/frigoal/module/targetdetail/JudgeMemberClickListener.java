/*
 * Opens the target list screen for a member from the judge detail screen, choosing the member by
 * type. Types 1 and 2 open the judge user taken from the held JudgeDetail, and type 3 opens the
 * separately held user. Any other type does nothing, and in each case only the needed source is
 * read.
 */
package com.melveren.frigoal.module.targetdetail;

import android.view.View;

import com.melveren.frigoal.common.bean.JudgeDetail;
import com.melveren.frigoal.common.bean.User;
import com.melveren.frigoal.module.main.activity.HeTargetListActivity;

final class JudgeMemberClickListener implements View.OnClickListener {
   final JudgeDetailActivity activity;
   private final int type;
   private final JudgeDetail detail;
   private final User user;

   JudgeMemberClickListener(JudgeDetailActivity activity, int type, JudgeDetail detail, User user) {
      this.activity = activity;
      this.type = type;
      this.detail = detail;
      this.user = user;
   }

   @Override
   public final void onClick(View view) {
      if(this.type == 1 || this.type == 2) {
         HeTargetListActivity.startWithUser(this.activity, this.detail.getJudgeUser());
      } else if(this.type == 3) {
         HeTargetListActivity.startWithUser(this.activity, this.user);
      }

   }
}

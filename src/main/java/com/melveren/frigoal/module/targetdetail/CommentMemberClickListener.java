/*
 * When its view is tapped, it opens the target list screen for the comment's author by passing the
 * comment's member info to HeTargetListActivity.startWithUser.
 */
package com.melveren.frigoal.module.targetdetail;

import android.view.View;

import com.melveren.frigoal.common.bean.TaskComment;
import com.melveren.frigoal.module.main.activity.HeTargetListActivity;

final class CommentMemberClickListener implements View.OnClickListener {
   final HeTargetDetailActivity activity;
   private final TaskComment comment;

   CommentMemberClickListener(HeTargetDetailActivity activity, TaskComment comment) {
      this.activity = activity;
      this.comment = comment;
   }

   @Override
   public final void onClick(View view) {
      HeTargetListActivity.startWithUser(this.activity, this.comment.getMemberInfo());
   }
}

/*
 * Receives the pick from the comment delete dialog. Only choice 0 acts: it shows a loading dialog
 * and then asks the target service to delete the comment by its id, passing the detail activity
 * along.
 */
package com.melveren.frigoal.module.targetdetail;

import com.melveren.frigoal.common.bean.TaskComment;
import com.melveren.frigoal.common.view.ChoiceCallback;

final class CommentDeleteMenuListener implements ChoiceCallback {
   final CommentClickListener listener;
   private final TaskComment comment;

   CommentDeleteMenuListener(CommentClickListener listener, TaskComment comment) {
      this.listener = listener;
      this.comment = comment;
   }

   @Override
   public final void onChoice(int choice) {
      switch(choice) {
      case 0:
         this.listener.activity.showLoadingDialog("正在删除...");
         this.listener.activity.appLogic.getContactManager().getMyTargetService().deleteComment(this.comment.getCommentId(), this.listener.activity);
         break;
      default:
         break;
      }
   }
}

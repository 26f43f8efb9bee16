/*
 * Decides what a tap on a comment does by comparing the author's member id with the logged-in
 * user's member id. For a non-type-2 comment by the user, it shows a one-option choice dialog
 * whose callback can delete the comment. For another member's comment, it focuses the shared
 * comment input, sets the activity's reply target and puts the reply hint in the input. A tap on
 * the user's own type-2 comment matches neither branch and does nothing.
 */
package com.melveren.frigoal.module.targetdetail;

import android.view.View;

import com.melveren.frigoal.common.bean.TaskComment;
import com.melveren.frigoal.common.view.ChoiceCallback;
import com.melveren.frigoal.common.view.ChoiceDialog;

import java.util.LinkedHashMap;

final class CommentClickListener implements View.OnClickListener {
   final HeTargetDetailActivity activity;
   private final TaskComment comment;

   CommentClickListener(HeTargetDetailActivity activity, TaskComment comment) {
      this.activity = activity;
      this.comment = comment;
   }

   @Override
   public final void onClick(View view) {
      // Own comments offer deletion; comments of others start a reply.
      if(this.comment.getType() != 2 && this.comment.getMemberInfo().getId() == this.activity.getLoginUser().getMemberId()) {
         LinkedHashMap choices = new LinkedHashMap();
         // Value 0 is the choice that CommentDeleteMenuListener treats as delete, and the
         // LinkedHashMap keeps insertion order.
         choices.put("删除", Integer.valueOf(0));
         ChoiceDialog dialog = new ChoiceDialog(this.activity);
         dialog.setTitle("确定删除该条评论");
         ChoiceCallback callback = new CommentDeleteMenuListener(this, this.comment);
         dialog.setChoices(choices, callback);
         dialog.show();
      } else if(this.comment.getMemberInfo().getId() != this.activity.getLoginUser().getMemberId()) {
         this.activity.focusCommentInput();
         // Stored on the activity so that the next sent comment can be tied to this one.
         this.activity.replyTarget = this.comment;
         if(this.comment != null) {
            // A type-2 comment gets a fixed hint instead of the author's name.
            if(this.comment.getType() == 2) {
               HeTargetDetailActivity.commentInput.setHint("回复[图证]:");
            } else {
               HeTargetDetailActivity.commentInput.setHint("回复[" + this.comment.getMemberInfo().getName() + "]:");
            }
         }
      }

   }
}

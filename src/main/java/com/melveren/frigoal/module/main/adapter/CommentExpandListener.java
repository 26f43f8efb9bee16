/*
 * Expands or collapses the comment list of one task row. An instance created with index 0 clears
 * the row's comment container and rebuilds the first five comments; one created with index 5
 * appends comments from position 5 to the end after those already shown. Each comment becomes an
 * inflated TextView whose text depends on the comment type, with clickable sender and receiver
 * names, and rows that have a sender get a CommentReplyListener. The same click also rebinds the
 * toggle view to a new listener with the other index.
 */
package com.melveren.frigoal.module.main.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.bean.TaskComment;
import com.melveren.frigoal.common.bean.TaskTarget;
import com.melveren.frigoal.common.bean.User;
import com.melveren.frigoal.common.utils.UserClickSpan;

final class CommentExpandListener implements View.OnClickListener {
    /**
     * CommentReplyListener reads the target id from here, and the session manager and tag through
     * the adapter.
     */
    TaskTarget target;
    final TaskTargetAdapter adapter;
    private TaskDetailHolder holder;
    private int index;

    public CommentExpandListener(TaskTargetAdapter adapter,TaskDetailHolder holder, TaskTarget target,int index) {
        super();
        this.adapter = adapter;
        this.holder = holder;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        // Only collapsing clears: expanding keeps the first five views and adds the rest after
        // them.
        if (index == 0)
            holder.commentContainer.removeAllViews();
        // The bound is 5 for index 0 and the list size otherwise: with 12 comments, index 0 builds
        // positions 0 to 4 and index 5 builds 5 to 11.
        for (int i = index; i < (index == 0 ? 5 : target.getTaskComments().size()); i++) {
            final TaskComment c = target.getTaskComments().get(i);
            if (c != null) {
                final User fromUser = c.getMemberInfo();
                final User toUser = c.getToMemberInfo();
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                // The prefix is "sender回复receiver: " when both users exist, "sender: " when only
                // the sender exists, and empty otherwise.
                if(fromUser!=null&&toUser!=null){    			
                    ssb.append(fromUser.getName());
                    // Start is the length minus the name's length, so the span covers exactly the
                    // name just appended; for "Tom" in an empty builder that is 0 to 3.
                    ssb.setSpan(new UserClickSpan(adapter.sessionManager, adapter.mContext, fromUser),
                            ssb.length()-fromUser.getName().length(), ssb.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    ssb.append("回复"); 
                    ssb.append(toUser.getName());
                    ssb.setSpan(new UserClickSpan(adapter.sessionManager,adapter.mContext,toUser),
                            ssb.length()-toUser.getName().length(), ssb.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    ssb.append(": ");
                }else if(fromUser!=null){
                    ssb.append(fromUser.getName());
                    ssb.setSpan(new UserClickSpan(adapter.sessionManager, adapter.mContext, fromUser),
                            ssb.length()-fromUser.getName().length(), ssb.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    ssb.append(": ");
                }

                TextView commentView = (TextView) LayoutInflater.from(adapter.mContext).inflate(R.layout.taskdetail_comment_item, null);
                // Type 2 uses plain text with the content in brackets and the sender's name, with
                // no spans; types 1 and 3 use the prefixed builder; any other type keeps the
                // inflated layout's own text.
                if (c.getType() == 2) {
                    commentView.setText("【" + c.getContent() + "】"+ (fromUser != null ? fromUser.getName() : "") + "上传了图证");
                    commentView.setTextColor(adapter.mContext.getResources().getColor(R.color.gray));
                } else if (c.getType() == 1) {
                    if(c.getContent()!=null)
                        ssb.append(c.getContent());
                    commentView.setText(ssb);
                    commentView.setGravity(Gravity.CENTER_VERTICAL);
                    // Needed so taps on the name spans reach the UserClickSpan objects.
                    commentView.setMovementMethod(LinkMovementMethod.getInstance());
                    commentView.setTextColor(adapter.mContext.getResources().getColor(R.color.gray));
                } else if (c.getType() == 3) {
                    if(c.getContent()!=null)
                        ssb.append("回复【图证】" + c.getContent());
                    else ssb.append("回复【图证】");
                    commentView.setText(ssb);
                    commentView.setGravity(Gravity.CENTER_VERTICAL);
                    commentView.setMovementMethod(LinkMovementMethod.getInstance());
                    commentView.setTextColor(adapter.mContext.getResources().getColor(R.color.gray));
                }
                if (fromUser != null) {
                    // The tag is "id####name"; CommentReplyListener splits on "####" and parses
                    // the first part as the sender's id.
                    commentView.setTag(fromUser.getId()+"####"+fromUser.getName());
                    commentView.setOnClickListener(new CommentReplyListener(this,c));
                }
                holder.commentContainer.addView(commentView);
                // Runs once per added comment, but every pass sets the same label and index, so
                // the result depends only on this listener's index: after expanding the toggle
                // offers collapse (index 0), after collapsing it offers all comments (index 5).
                if (index == 5) {
                    holder.toggleCommentsView.setText("收起");
                    holder.toggleCommentsView.setOnClickListener(new CommentExpandListener(adapter,holder, target, 0));
                } else {
                    holder.toggleCommentsView.setText("查看全部评论");
                    holder.toggleCommentsView.setOnClickListener(new CommentExpandListener(adapter, holder,target, 5));
                }
            }
        }

    }
}

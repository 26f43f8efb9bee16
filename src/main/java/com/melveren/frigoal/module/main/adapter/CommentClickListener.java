/*
 * Handles a tap on a comment in a target list. Unless the comment's author is the logged-in
 * member, it posts message what=10001 to the Handler cached under MainActivity.TAG. The message
 * carries the comment, the target id and the adapter's tag.
 */
package com.melveren.frigoal.module.main.adapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.melveren.frigoal.MainActivity;
import com.melveren.frigoal.common.bean.TaskComment;
import com.melveren.frigoal.common.bean.TaskTarget;

final class CommentClickListener implements View.OnClickListener {
    private final TaskComment comment;
    private final TaskTarget target;

    CommentClickListener(final TaskTargetAdapter adapter, final TaskComment comment, final TaskTarget target) {
        this.outer = adapter;
        this.comment = comment;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // The view tag's text before the first "####" must be an integer member id; "57####x"
        // yields 57, while a missing tag or a non-numeric prefix throws.
        int cMemberId = Integer.parseInt(v.getTag().toString().split("####")[0]);
        long mMemberId = outer.sessionManager.getSessionManager().getLoginUser().getMemberId();
        // The int is widened to long for the comparison; tapping one's own comment does nothing.
        if (cMemberId != mMemberId) {
            Message sendMessage = new Message();
            sendMessage.what = 10001;
            Bundle data = new Bundle();
            data.putSerializable("comment", comment);
            data.putLong("targetId", target.getTargetId());
            data.putString("tag", outer.tag);
            sendMessage.setData(data);
            ((Handler) outer.sessionManager.getCache().get(MainActivity.TAG)).sendMessage(sendMessage);
        }
    }

    final TaskTargetAdapter outer;
}

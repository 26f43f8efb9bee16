/*
 * Handles a tap on a comment row by asking the main screen to start a reply to that comment. It
 * sends a message with code 10001 and a bundle holding the comment, the task target id and the
 * adapter's tag to the Handler cached under MainActivity.TAG.
 */
package com.melveren.frigoal.module.main.adapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.melveren.frigoal.MainActivity;
import com.melveren.frigoal.common.bean.TaskComment;

final class CommentReplyListener implements View.OnClickListener {
    private final TaskComment comment;
    final CommentExpandListener parent;

    CommentReplyListener(final CommentExpandListener parent, final TaskComment c) {
        this.parent = parent;
        comment = c;
    }

    @Override
    public final void onClick(View v) {
        int id = Integer.parseInt(v.getTag().toString().split("####")[0]);
        // Tapping one's own comment does nothing.
        if (id != parent.adapter.sessionManager.getSessionManager().getLoginUser().getMemberId()) {
            Message msg = new Message();
            msg.what = 10001;
            Bundle bd = new Bundle();
            bd.putSerializable("comment", comment);
            bd.putLong("targetId", parent.target.getTargetId());
            bd.putString("tag", parent.adapter.tag);
            msg.setData(bd);
            ((Handler) parent.adapter.sessionManager.getCache().get(MainActivity.TAG)).sendMessage(msg);
        }
    }
}

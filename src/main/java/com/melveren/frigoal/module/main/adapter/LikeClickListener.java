/*
 * Toggles a like on a tap. An unliked target goes to likeTarget and a liked one to unlikeTarget,
 * with the adapter as the result callback.
 */
package com.melveren.frigoal.module.main.adapter;

import android.view.View;

import com.melveren.frigoal.common.bean.TaskTarget;

final class LikeClickListener implements View.OnClickListener {
    private final TaskTarget target;

    LikeClickListener(final TaskTargetAdapter adapter, final TaskTarget target) {
        this.outer = adapter;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // The flag is read at tap time and is not flipped here, so two taps before it updates send
        // the same request twice.
        if (!target.isLike()) {
            outer.sessionManager.getContactManager().getMyTargetService().likeTarget(target.getTargetId(), outer);
        } else {
            outer.sessionManager.getContactManager().getMyTargetService().unlikeTarget(target.getTargetId(), outer);
        }
    }

    final TaskTargetAdapter outer;
}

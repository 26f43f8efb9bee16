/*
 * Toggles follow on a tap. It asks the target service to collect the target with the opposite of
 * its follow flag, and passes the adapter as the callback.
 */
package com.melveren.frigoal.module.main.adapter;

import android.view.View;

import com.melveren.frigoal.common.bean.TaskTarget;

final class FollowClickListener implements View.OnClickListener {
    private final TaskTarget target;

    FollowClickListener(final TaskTargetAdapter adapter, final TaskTarget target) {
        this.outer = adapter;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // A followed target sends false and an unfollowed one sends true; the flag itself is not
        // changed here.
        outer.sessionManager.getContactManager().getMyTargetService().collectTarget(target.getTargetId(), (target.isFollow() ? false : true), outer);
    }

    final TaskTargetAdapter outer;
}

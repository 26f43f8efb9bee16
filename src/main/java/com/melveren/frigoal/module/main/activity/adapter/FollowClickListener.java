/*
 * Handles a tap on a contact row's follow icon. A user whose follow status is 0 is followed, and
 * one with status 1 or 2 is unfollowed, by the id taken from the row entry. The adapter is passed
 * to the service as the listener for the result.
 */
package com.melveren.frigoal.module.main.activity.adapter;

import android.view.View;

import com.melveren.frigoal.common.bean.User;

final class FollowClickListener implements View.OnClickListener {
    final UserListAdapter outer;
    private final User u;
    private final String[] user;

    FollowClickListener(UserListAdapter adapter, User followUser, String userParts[])
    {
        outer = adapter;
        u = followUser;
        user = userParts;
    }

    public final void onClick(View view)
    {
        // user[1] is the id half of the row's "name####id" entry. Any status other than 0, 1 or 2
        // makes the tap send no request.
        if (u.getFollowStatus() == 0)
            outer.logicManager.getContactManager().getTargetService().follow(Long.parseLong(user[1]), outer);
        else
        if (u.getFollowStatus() == 1 || u.getFollowStatus() == 2)
            outer.logicManager.getContactManager().getTargetService().unfollow(Long.parseLong(user[1]), outer);
    }
    
}

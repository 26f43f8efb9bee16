/*
 * Implements ShareCallback and keeps a reference to the invite-friend activity; no callback
 * methods are overridden in this class body.
 */
package com.melveren.frigoal.module.main.activity;

import com.melveren.frigoal.logic.ShareCallback;

final class InviteFriendRefreshListener implements ShareCallback {

    private final InvateFriendActivity activity;

    InviteFriendRefreshListener(InvateFriendActivity activity) {
        this.activity = activity;
    }
}

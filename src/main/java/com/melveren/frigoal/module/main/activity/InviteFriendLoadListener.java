/*
 * Implements ShareCallback while holding the invite-friend activity; the body declares nothing
 * beyond that reference and its constructor.
 */
package com.melveren.frigoal.module.main.activity;

import com.melveren.frigoal.logic.ShareCallback;

final class InviteFriendLoadListener implements ShareCallback {
    private final InvateFriendActivity activity;

    InviteFriendLoadListener(InvateFriendActivity activity) {
        this.activity = activity;
    }
}

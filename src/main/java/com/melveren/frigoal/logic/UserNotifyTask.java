/*
 * Runnable posted to the main thread by notifyUserChanged. It passes the User to onUserSelected on
 * each user listener, in the order they registered.
 */
package com.melveren.frigoal.logic;

import com.easemob.component.domain.User;
import com.melveren.frigoal.logic.callback.UserCallback;

import java.util.Iterator;

// 通知用户监听器
final class UserNotifyTask implements Runnable {
    final LogicManager manager;
    private final User user;

    UserNotifyTask(LogicManager logicManager, User user) {
        manager = logicManager;
        this.user = user;
    }

    @Override
    public final void run() {
        for (Iterator it = manager.userListeners.iterator(); it.hasNext(); ) {
            UserCallback listener = (UserCallback) it.next();
            // 回调监听器
            listener.onUserSelected(user);
        }
    }
}

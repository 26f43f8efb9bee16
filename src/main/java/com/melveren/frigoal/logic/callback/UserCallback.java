/*
 * Declares one method that passes the imported User type to implementers.
 */
package com.melveren.frigoal.logic.callback;

import com.easemob.component.domain.User;

/**
 * 选择用户
 *
 */
public interface UserCallback {
    public void onUserSelected(User user);
}

/*
 * Contract for reading, clearing and storing the one signed-in user.
 */
package com.melveren.frigoal.logic.repository;

import com.melveren.frigoal.common.bean.LoginUser;

public abstract interface LoginUserRepository {
	public abstract LoginUser getLoginUser();

	public abstract void clear();

	public abstract void login(LoginUser user);
}

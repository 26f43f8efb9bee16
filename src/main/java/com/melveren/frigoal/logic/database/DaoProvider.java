/*
 * Creates one instance of each DAO from the given context and hands out those same instances, so
 * callers share them. Each DAO reaches the database through the DatabaseManager singleton.
 */
package com.melveren.frigoal.logic.database;

import com.melveren.frigoal.logic.LogicManager;

public final class DaoProvider {
	private LoginUserDao loginUserDao;
	private FriendDao friendDao;
	private UserDao2 userDao;

	public DaoProvider(LogicManager context) {
		loginUserDao = new LoginUserDao(context);
		friendDao = new FriendDao(context);
		userDao = new UserDao2(context);
	}
	
	public final FriendDao getFriendDao() {
		return friendDao;
	}

	public final LoginUserDao getLoginUserDao() {
		return loginUserDao;
	}
	
	public final UserDao2 getUserDao() {
		return userDao;
	}
}

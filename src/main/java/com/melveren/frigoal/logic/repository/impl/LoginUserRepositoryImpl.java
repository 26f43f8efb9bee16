/*
 * Implements LoginUserRepository by forwarding to the shared LoginUserDao; login persists the user
 * as the only stored login row.
 */
package com.melveren.frigoal.logic.repository.impl;

import com.melveren.frigoal.common.bean.LoginUser;
import com.melveren.frigoal.logic.database.DaoProvider;
import com.melveren.frigoal.logic.repository.LoginUserRepository;
import com.melveren.frigoal.logic.repository.RepositoryProvider;

public final class LoginUserRepositoryImpl implements LoginUserRepository {
	private RepositoryProvider repositoryProvider;
	private DaoProvider daoProvider;

	public LoginUserRepositoryImpl(RepositoryProvider repositoryProvider) {
		this.repositoryProvider = repositoryProvider;
		this.daoProvider = repositoryProvider.getDaoProvider();
	}

	@Override
	public final LoginUser getLoginUser() {
		return daoProvider.getLoginUserDao().getLoginUser();
	}

	@Override
	public final void clear() {
		daoProvider.getLoginUserDao().clear();
	}

	@Override
	public final void login(LoginUser user) {
		// Saving replaces any earlier login row, so after login getLoginUser returns this user. A
		// null user leaves the old row in place.
		daoProvider.getLoginUserDao().save(user);
	}
}

/*
 * Implements UserRepository by forwarding lookups and saves to the UserDao2 from the provider's
 * DaoProvider.
 */
package com.melveren.frigoal.logic.repository.impl;

import com.melveren.frigoal.common.bean.User;
import com.melveren.frigoal.logic.database.DaoProvider;
import com.melveren.frigoal.logic.repository.RepositoryProvider;
import com.melveren.frigoal.logic.repository.UserRepository;

public final class UserRepositoryImpl implements UserRepository {
	private RepositoryProvider repositoryProvider;
	private DaoProvider daoProvider;

	public UserRepositoryImpl(RepositoryProvider repositoryProvider) {
		this.repositoryProvider = repositoryProvider;
		this.daoProvider = repositoryProvider.getDaoProvider();
	}

	@Override
	public final User findById(String id) {
		return daoProvider.getUserDao().findById(id);
	}

	@Override
	public final void save(User user) {
		// Replaces any cached row with the same id. A null user is ignored by the DAO.
		daoProvider.getUserDao().save(user);
	}
}

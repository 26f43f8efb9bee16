/*
 * Implements FriendRepository by forwarding every call to the FriendDao from the provider's
 * DaoProvider, adding no caching or checks of its own.
 */
package com.melveren.frigoal.logic.repository.impl;

import com.melveren.frigoal.common.bean.Friend;
import com.melveren.frigoal.logic.database.DaoProvider;
import com.melveren.frigoal.logic.repository.FriendRepository;
import com.melveren.frigoal.logic.repository.RepositoryProvider;

import java.util.List;

public final class FriendRepositoryImpl implements FriendRepository {
	private RepositoryProvider repositoryProvider;
	private DaoProvider daoProvider;

	public FriendRepositoryImpl(RepositoryProvider repositoryProvider) {
		this.repositoryProvider = repositoryProvider;
		// The DaoProvider is captured once here, so the provider must have built it before this
		// constructor runs.
		this.daoProvider = repositoryProvider.getDaoProvider();
	}

	@Override
	public final Friend findByUserId(String frienduserId) {
		return daoProvider.getFriendDao().findByUserId(frienduserId);
	}

	@Override
	public final void clear() {
		daoProvider.getFriendDao().clear();
	}

	@Override
	public final void replaceAll(List friends) {
		// A null list passes straight through, and the DAO then leaves the stored friends as they
		// are.
		daoProvider.getFriendDao().replaceAll(friends);
	}

	@Override
	public final List getAll() {
		return daoProvider.getFriendDao().getAll();
	}
}

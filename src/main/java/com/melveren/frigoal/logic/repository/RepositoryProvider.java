/*
 * Builds the DAO layer and the three repositories on top of it, and exposes each as a single
 * shared instance. Repositories reach data only through the DaoProvider they fetch from this
 * provider.
 */
package com.melveren.frigoal.logic.repository;

import com.melveren.frigoal.logic.LogicManager;
import com.melveren.frigoal.logic.database.DaoProvider;
import com.melveren.frigoal.logic.repository.impl.FriendRepositoryImpl;
import com.melveren.frigoal.logic.repository.impl.LoginUserRepositoryImpl;
import com.melveren.frigoal.logic.repository.impl.UserRepositoryImpl;

public final class RepositoryProvider {
	private DaoProvider daoProvider;
	
	private FriendRepository friendRepository;
	private LoginUserRepository loginUserRepository;
	private UserRepository userRepository;
	
	public RepositoryProvider(LogicManager context) {
		// This must run before the repositories are built. Each repository constructor calls
		// getDaoProvider and keeps the result, so creating the DaoProvider later would leave them
		// holding null.
		daoProvider = new DaoProvider(context);
    	
		loginUserRepository = new LoginUserRepositoryImpl(RepositoryProvider.this);
		friendRepository = new FriendRepositoryImpl(RepositoryProvider.this);
		userRepository = new UserRepositoryImpl(RepositoryProvider.this);
	}
	
	public final FriendRepository getFriendRepository() {
		return friendRepository;
	}

	public final LoginUserRepository getLoginUserRepository() {
		return loginUserRepository;
	}
	
	public final UserRepository getUserRepository() {
		return userRepository;
	}

	public final DaoProvider getDaoProvider() {
		return daoProvider;
	}
}

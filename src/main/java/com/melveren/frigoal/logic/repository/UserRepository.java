/*
 * Contract for reading and storing single User profiles by id.
 */
package com.melveren.frigoal.logic.repository;

import com.melveren.frigoal.common.bean.User;

public abstract interface UserRepository {
	public abstract User findById(String id);
	
	public abstract void save(User user);
}

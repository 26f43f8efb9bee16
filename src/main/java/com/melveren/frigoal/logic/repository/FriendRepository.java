/*
 * Contract for reading, clearing and wholesale replacing the stored list of Friend objects.
 */
package com.melveren.frigoal.logic.repository;

import com.melveren.frigoal.common.bean.Friend;

import java.util.List;

public abstract interface FriendRepository {
	public abstract Friend findByUserId(String id);

	public abstract void clear();

	public abstract void replaceAll(List friends);

	public abstract List getAll();
}

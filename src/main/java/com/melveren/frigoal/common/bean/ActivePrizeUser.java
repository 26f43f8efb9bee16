/*
 * Serializable holder of a ranking, a count, two Strings and a raw users list, all stored as given
 * by plain accessors.
 */
package com.melveren.frigoal.common.bean;

import java.io.Serializable;
import java.util.List;

public class ActivePrizeUser implements Serializable{

	private static final long serialVersionUID = 8041874317932561876L;

	private String content;
	
	/**
	 * count is stored on its own and is not derived from users, so the two can differ.
	 */
	private int count;
	
	private String members;
	
	private int ranking;
	
	/**
	 * A raw List; its element type is not checked at compile time.
	 */
	private List users;

	public String getContent() {
		return content;
	}

	public int getCount() {
		return count;
	}

	public String getMembers() {
		return members;
	}

	public int getRanking() {
		return ranking;
	}

	public List getUsers() {
		return users;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setMembers(String members) {
		this.members = members;
	}

	public void setRanking(int ranking) {
		this.ranking = ranking;
	}

	public void setUsers(List users) {
		this.users = users;
	}
	

}

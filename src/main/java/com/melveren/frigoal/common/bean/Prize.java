package com.melveren.frigoal.common.bean;

import java.io.Serializable;

/**
 * One prize of an activity: its rank, how many are given and what it is.
 */
public class Prize implements Serializable {

	private int ranking;
	private int count;
	private String content;

	public int getRanking() {
		return ranking;
	}
	public void setRanking(int ranking) {
		this.ranking = ranking;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
}

/*
 * Serializable holder of four int values and a hasTarget flag, each read and replaced through a
 * plain getter and setter with no range check, so a negative count or id is stored as given.
 */
package com.melveren.frigoal.common.bean;

import java.io.Serializable;

public class UserSetting implements Serializable
{
	private static final long serialVersionUID = -2379962939234155129L;

	private int commentMaxId;
	private int comprehensiveMaxId;
	private boolean hasTarget;
	private int likeMaxId;
	private int superviseDailyMaxCount;

	public int getCommentMaxId()
	{
		return commentMaxId;
	}

	public int getComprehensiveMaxId()
	{
		return comprehensiveMaxId;
	}

	public int getLikeMaxId()
	{
		return likeMaxId;
	}

	public int getSuperviseDailyMaxCount()
	{
		return superviseDailyMaxCount;
	}

	/**
	 * The boolean property hasTarget follows the JavaBeans is-prefix, giving isHasTarget rather
	 * than getHasTarget.
	 */
	public boolean isHasTarget()
	{
		return hasTarget;
	}

	public void setCommentMaxId(int commentMaxId)
	{
		this.commentMaxId = commentMaxId;
	}

	public void setComprehensiveMaxId(int comprehensiveMaxId)
	{
		this.comprehensiveMaxId = comprehensiveMaxId;
	}

	public void setHasTarget(boolean hasTarget)
	{
		this.hasTarget = hasTarget;
	}

	public void setLikeMaxId(int likeMaxId)
	{
		this.likeMaxId = likeMaxId;
	}

	public void setSuperviseDailyMaxCount(int superviseDailyMaxCount)
	{
		this.superviseDailyMaxCount = superviseDailyMaxCount;
	}
}

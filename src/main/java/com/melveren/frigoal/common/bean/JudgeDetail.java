/*
 * Serializable holder of one judging record: a creation time, the judging User and a name string,
 * set and read through plain accessors.
 */
package com.melveren.frigoal.common.bean;

import java.io.Serializable;

public class JudgeDetail implements Serializable{

	private static final long serialVersionUID = 2331060723603914006L;
	/**
	 * @Fields createTime : 创建时间
	 */
	private long createTime;
	/**
	 * @Fields judgeUser : 裁判
	 */
	private User judgeUser;
	/**
	 * Stored apart from judgeUser; nothing here derives one from the other.
	 */
	private String memberNameInfo;
	public long getCreateTime() {
		return createTime;
	}
	public User getJudgeUser() {
		return judgeUser;
	}
	public String getMemberNameInfo() {
		return memberNameInfo;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public void setJudgeUser(User judgeUser) {
		this.judgeUser = judgeUser;
	}
	public void setMemberNameInfo(String memberNameInfo) {
		this.memberNameInfo = memberNameInfo;
	}
	
}

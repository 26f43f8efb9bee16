/*
 * Serializable data bean for a received red package, with plain getters and setters. It holds the
 * amount as a double balance, a long createTime, member name text, and the target's id alongside
 * its User object.
 */
package com.melveren.frigoal.module.main.fragment;

import com.melveren.frigoal.common.bean.User;

import java.io.Serializable;

public class ReceiveRedPackage implements Serializable {

	/**
	 * A fixed value lets serialized instances still load after compatible class changes. Changing
	 * it makes older streams fail to deserialize.
	 */
	private static final long serialVersionUID = 6501640140329768819L;
	private double balance;
	private long createTime;
	private String memberNameInfo;
	private long targetId;
	private User targetuser;
	
	public double getBalance() {
		return balance;
	}
	
	public long getCreateTime() {
		return createTime;
	}
	
	public String getMemberNameInfo() {
		return memberNameInfo;
	}
	
	public long getTargetId() {
		return targetId;
	}
	
	public User getTargetuser() {
		return targetuser;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setMemberNameInfo(String memberNameInfo) {
		this.memberNameInfo = memberNameInfo;
	}
	
	public void setTargetId(long targetId) {
		this.targetId = targetId;
	}
	
	public void setTargetuser(User targetuser) {
		this.targetuser = targetuser;
	}
	
}

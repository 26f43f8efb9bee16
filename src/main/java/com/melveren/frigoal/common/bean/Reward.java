/*
 * Serializable holder of one record with a double balance, a create time, an id, a remark, a User
 * and a name string, all stored as given through plain accessors.
 */
package com.melveren.frigoal.common.bean;

import java.io.Serializable;

/**       
 * 打赏详情
 *
 */
public class Reward implements Serializable {

	private static final long serialVersionUID = 4081473215449397398L;
	/**
	 * A double, so amounts can show binary rounding: 0.1 + 0.2 does not equal 0.3 exactly.
	 */
	private double balance;
	private long createTime;
	/**
	 * @Fields id : Id
	 */
	private long id;
	private String memberNameInfo;
	private String remark;
	/**
	 * Kept apart from memberNameInfo; nothing here derives one from the other.
	 */
	private User user;
	public double getBalance() {
		return balance;
	}
	public long getCreateTime() {
		return createTime;
	}
	public long getId() {
		return id;
	}
	public String getMemberNameInfo() {
		return memberNameInfo;
	}
	public String getRemark() {
		return remark;
	}
	public User getUser() {
		return user;
	}
	public void setBalance(double balance) {
		this.balance = balance;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public void setId(long id) {
		this.id = id;
	}
	public void setMemberNameInfo(String memberNameInfo) {
		this.memberNameInfo = memberNameInfo;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setUser(User user) {
		this.user = user;
	}
	
}

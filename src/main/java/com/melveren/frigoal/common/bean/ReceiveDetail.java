/*
 * Serializable holder of one receive record: a double balance, a long createTime, a member User
 * and a member name String, stored as given by plain accessors.
 */
package com.melveren.frigoal.common.bean;

import java.io.Serializable;

/**       
 * 红包领取详情
 *
 */
public class ReceiveDetail implements Serializable{

	private static final long serialVersionUID = -3496143940137485770L;

	private double balance;
	private long createTime;
	private User memberInfo;
	private String memberNameInfo;
	public double getBalance() {
		return balance;
	}
	public long getCreateTime() {
		return createTime;
	}
	public User getMemberInfo() {
		return memberInfo;
	}
	public String getMemberNameInfo() {
		return memberNameInfo;
	}
	public void setBalance(double balance) {
		this.balance = balance;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	/**
	 * Independent of memberNameInfo; setting the User does not update the name string.
	 */
	public void setMemberInfo(User memberInfo) {
		this.memberInfo = memberInfo;
	}
	public void setMemberNameInfo(String memberNameInfo) {
		this.memberNameInfo = memberNameInfo;
	}
	
	
}

package com.melveren.frigoal.common.bean;

import java.io.Serializable;

/**
 * 钱包交易记录
 *
 */
public class OrderInfo implements Serializable {

	private static final long serialVersionUID = -2675431089126671164L;

	private long id;
	/** 偶数 支出，奇数 收入 */
	private int type;
	private double balance;
	private double afterBalance;
	private long createTime;
	private String remark;

	public long getId() {
		return id;
	}
	public int getType() {
		return type;
	}
	public double getBalance() {
		return balance;
	}
	public double getAfterBalance() {
		return afterBalance;
	}
	public long getCreateTime() {
		return createTime;
	}
	public String getRemark() {
		return remark;
	}
	public void setId(long id) {
		this.id = id;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setBalance(double balance) {
		this.balance = balance;
	}
	public void setAfterBalance(double afterBalance) {
		this.afterBalance = afterBalance;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
}

package com.melveren.frigoal.common.bean;

import java.io.Serializable;

/**
 * 提现账户（支付宝或银行卡）
 *
 */
public class BankDetail implements Serializable {

	private static final long serialVersionUID = 4310829557204781523L;

	private long id;
	/** 2 银行卡，其他 支付宝 */
	private int type;
	private String name;
	private String account;

	public long getId() {
		return id;
	}
	public int getType() {
		return type;
	}
	public String getName() {
		return name;
	}
	public String getAccount() {
		return account;
	}
	public void setId(long id) {
		this.id = id;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setAccount(String account) {
		this.account = account;
	}
}

/*
 * Serializable holder of a balance, an id, a raw receiveDetail list and a receives String, stored
 * as given by plain accessors.
 */
package com.melveren.frigoal.common.bean;

import java.io.Serializable;
import java.util.List;

/**       
 * 红包详情
 *
 */
public class RedPackageDetail implements Serializable{

	private static final long serialVersionUID = -1040005861347271743L;

	private double balance;
	private long id;
	/**
	 * A raw List with no compile-time element type; receives is a separate String that nothing
	 * keeps in step with it.
	 */
	private List receiveDetail;
	private String receives;
	public double getBalance() {
		return balance;
	}
	public long getId() {
		return id;
	}
	public List getReceiveDetail() {
		return receiveDetail;
	}
	public String getReceives() {
		return receives;
	}
	public void setBalance(double balance) {
		this.balance = balance;
	}
	public void setId(long id) {
		this.id = id;
	}
	public void setReceiveDetail(List receiveDetail) {
		this.receiveDetail = receiveDetail;
	}
	public void setReceives(String receives) {
		this.receives = receives;
	}
	
	
	
	
}

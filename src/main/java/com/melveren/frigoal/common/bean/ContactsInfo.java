package com.melveren.frigoal.common.bean;

import java.io.Serializable;

/**
 * One phone-book entry: its contact id, name and phone number.
 */
public class ContactsInfo implements Serializable {

	private int id;
	private String name;
	private String phone;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
}

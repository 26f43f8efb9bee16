/*
 * Serializable holder of a follow flag, names, a phone number, a linked User and a pinyin string,
 * all stored as given by plain accessors.
 */
package com.melveren.frigoal.common.bean;

import java.io.Serializable;

public class Friend implements Serializable{

	private static final long serialVersionUID = -8627908507502523083L;
	/**
	 * Defaults to false until setFollow is called.
	 */
	private boolean follow;
	private String memberNameInfo;
	private User memeberUser;
	private String name;
	private String phoneNumber;

	/**
	 * Public, so it can be read or written directly as well as through getPinyin and setPinyin;
	 * both reach the same field.
	 */
	public String pinyin;
	
	public boolean isFollow() {
		return follow;
	}
	public String getMemberNameInfo() {
		return memberNameInfo;
	}
	public User getMemeberUser() {
		return memeberUser;
	}
	public String getName() {
		return name;
	}
	public String getPhoneNumber() {
		return phoneNumber;
	}
	public String getPinyin() {
		return pinyin;
	}
	public void setFollow(boolean follow) {
		this.follow = follow;
	}
	public void setMemberNameInfo(String memberNameInfo) {
		this.memberNameInfo = memberNameInfo;
	}
	public void setMemeberUser(User memeberUser) {
		this.memeberUser = memeberUser;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}
	
	
}

package com.melveren.frigoal.common.bean;

import java.io.Serializable;

/**
 * The logged-in member, as login answers it and the login_user table keeps it.
 */
public class LoginUser implements Serializable {

	private static final long serialVersionUID = 1L;
	private long memberId;
	private String token;
	private String name;
	private String icon;
	private int sex;
	private String birthday;
	private String constellation;
	private String signature;
	private String phoneNumber;
	private String balance;
	private String superviseBalance;
	private String hasPayPassword;
	private int loginType;
	private int followCount;
	private int fansCount;

	public long getMemberId() {
		return memberId;
	}
	public void setMemberId(long memberId) {
		this.memberId = memberId;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public int getSex() {
		return sex;
	}
	public void setSex(int sex) {
		this.sex = sex;
	}
	public String getBirthday() {
		return birthday;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public String getConstellation() {
		return constellation;
	}
	public void setConstellation(String constellation) {
		this.constellation = constellation;
	}
	public String getSignature() {
		return signature;
	}
	public void setSignature(String signature) {
		this.signature = signature;
	}
	public String getPhoneNumber() {
		return phoneNumber;
	}
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	public String getBalance() {
		return balance;
	}
	public void setBalance(String balance) {
		this.balance = balance;
	}
	public String getSuperviseBalance() {
		return superviseBalance;
	}
	public void setSuperviseBalance(String superviseBalance) {
		this.superviseBalance = superviseBalance;
	}
	public String getHasPayPassword() {
		return hasPayPassword;
	}
	public void setHasPayPassword(String hasPayPassword) {
		this.hasPayPassword = hasPayPassword;
	}
	public int getLoginType() {
		return loginType;
	}
	public void setLoginType(int loginType) {
		this.loginType = loginType;
	}
	public int getFollowCount() {
		return followCount;
	}
	public void setFollowCount(int followCount) {
		this.followCount = followCount;
	}
	public int getFansCount() {
		return fansCount;
	}
	public void setFansCount(int fansCount) {
		this.fansCount = fansCount;
	}
}

package com.melveren.frigoal.common.bean;

import java.io.Serializable;

/**
 * The answer of a QQ sign-in (openid and tokens), handed on to the app's OAuth login.
 */
public class OtherLogin implements Serializable {

	private static final long serialVersionUID = 1L;

	private String openid;
	private String access_token;
	private String expires_in;
	private String pay_token;

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public String getAccess_token() {
		return access_token;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public String getExpires_in() {
		return expires_in;
	}

	public void setExpires_in(String expires_in) {
		this.expires_in = expires_in;
	}

	public String getPay_token() {
		return pay_token;
	}

	public void setPay_token(String pay_token) {
		this.pay_token = pay_token;
	}
}

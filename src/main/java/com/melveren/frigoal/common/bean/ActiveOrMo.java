/*
 * Pairs an Active with a String obj and an int type. Nothing here ties the type value to which of
 * the other two is set, so either may be null.
 */
package com.melveren.frigoal.common.bean;

import java.io.Serializable;

/**      
 * 活动或者动态
 *
 */
public class ActiveOrMo implements Serializable{

	private static final long serialVersionUID = 2666630996135021523L;
	private Active active;
	private String obj;
	private int type;
	public Active getActive() {
		return active;
	}
	public String getObj() {
		return obj;
	}
	public int getType() {
		return type;
	}
	public void setActive(Active active) {
		this.active = active;
	}
	public void setObj(String obj) {
		this.obj = obj;
	}
	public void setType(int type) {
		this.type = type;
	}
	
}

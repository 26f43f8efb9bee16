/*
 * Holds two public String fields, hask and key, which can be read or written directly or through
 * the matching accessors, with no checks.
 */
package com.melveren.frigoal.common.bean;

import java.io.Serializable;

/**      
 * 七牛返回的数据
 *
 */
public class QiniuBackBean implements Serializable {

	private static final long serialVersionUID = 4335526337895762292L;
	
	public String hask;
	
	public String key;
	public String getHask() {
		return hask;
	}

	public String getKey() {
		return key;
	}

	public void setHask(String hask) {
		this.hask = hask;
	}

	public void setKey(String key) {
		this.key = key;
	}

	 

}

/*
 * Holds a balance with create and end times, and also serves as a Comparator that orders instances
 * newest first by createTime.
 */
package com.melveren.frigoal.common.bean;

import java.io.Serializable;
import java.util.Comparator;

/**      
 * 冻结金额详情
 *
 */
public class FreezeMoney implements Serializable,Comparator<FreezeMoney>{

	private static final long serialVersionUID = -9014994898483370847L;

	private double balance;
	private long createTime;
	private long endTime;
	public double getBalance() {
		return balance;
	}
	public long getCreateTime() {
		return createTime;
	}
	public long getEndTime() {
		return endTime;
	}
	public void setBalance(double balance) {
		this.balance = balance;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}
	@Override
	public int compare(FreezeMoney object1, FreezeMoney object2) {
		// Descending order: createTime 200 against 100 gives -1, so the later one sorts first, and
		// equal times give 0. The receiving instance's own fields are not used.
		if(object1.getCreateTime()>object2.getCreateTime()){
			return -1;
		}else if(object1.getCreateTime()<object2.getCreateTime()){
			return 1;
		}else{
			return 0;
		}
	}
	
}

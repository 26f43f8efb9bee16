/*
 * Serializable holder of five counters and totals for the user's targets, set and read through
 * plain accessors with no derived values.
 */
package com.melveren.frigoal.common.bean;

import java.io.Serializable;

/** 类描述：我的目标信息 */
public class MytargetData implements Serializable{
	
	private static final long serialVersionUID = 6817740107789751805L;

	/**
	 * @Fields notReceiveEnvelopeCount : 未领取红包的定量
	 */
	private int notReceiveEnvelopeCount ;  
	/**
	 * @Fields receiveEnvelopeTotalBalance : 已领取的定量红包金额
	 */
	private int receiveEnvelopeTotalBalance ;
	/**
	 * @Fields targetTotalBalance : 得到的红包总量
	 */
	private double targetTotalBalance ;
	/**
	 * @Fields targetTotalCount : 发的红包总个数
	 */
	private int targetTotalCount ;
	/**
	 * @Fields waitingForJudge : 评审中的数量
	 */
	private int waitingForJudge;
	/**
	 * The counts default to 0 when never set.
	 */
	public int getNotReceiveEnvelopeCount() {
		return notReceiveEnvelopeCount;
	}
	/**
	 * Returns an int, unlike targetTotalBalance, so this total carries no fractional part.
	 */
	public int getReceiveEnvelopeTotalBalance() {
		return receiveEnvelopeTotalBalance;
	}
	/**
	 * A double, so sums of amounts may carry rounding error in the last digits.
	 */
	public double getTargetTotalBalance() {
		return targetTotalBalance;
	}
	public int getTargetTotalCount() {
		return targetTotalCount;
	}
	public int getWaitingForJudge() {
		return waitingForJudge;
	}
	public void setNotReceiveEnvelopeCount(int notReceiveEnvelopeCount) {
		this.notReceiveEnvelopeCount = notReceiveEnvelopeCount;
	}
	/**
	 * Takes an int, so a caller holding a fractional amount must convert it before storing and
	 * loses the fraction.
	 */
	public void setReceiveEnvelopeTotalBalance(int receiveEnvelopeTotalBalance) {
		this.receiveEnvelopeTotalBalance = receiveEnvelopeTotalBalance;
	}
	public void setTargetTotalBalance(double targetTotalBalance) {
		this.targetTotalBalance = targetTotalBalance;
	}
	public void setTargetTotalCount(int targetTotalCount) {
		this.targetTotalCount = targetTotalCount;
	}
	public void setWaitingForJudge(int waitingForJudge) {
		this.waitingForJudge = waitingForJudge;
	}
	
}

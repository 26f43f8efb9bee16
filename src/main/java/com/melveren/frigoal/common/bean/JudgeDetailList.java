/*
 * Groups judging results into three raw lists, failList, succList and notList. Each has a String
 * field of its own that nothing keeps in step with the list.
 */
package com.melveren.frigoal.common.bean;

import java.io.Serializable;
import java.util.List;

/**       
 * 用户的目标详情
 *
 */
public class JudgeDetailList implements Serializable{

	private static final long serialVersionUID = 2331060723603914006L;
	/**
	 * @Fields failList : 否决的列表
	 */
	private List failList;
	
	
	/**
	 * @Fields judgeFailList 否决的列表
	 */
	private String judgeFailList;
	/**
	 * @Fields judgeSuccList 审核成功的列表
	 */
	private String judgeSuccList;
	
	/**
	 * A raw list that getNotList reads back as List<User>.
	 */
	private List notList;
	/**
	 * @Fields notToJudgMembers : 未审核的用户的列表
	 */
	private String notToJudgMembers;
	/**
	 * @Fields succList : 审核成功的列表
	 */
	private List succList;
	/**
	 * Returns the raw field as List<JudgeDetail> without a check, so an element of another type
	 * fails with ClassCastException only when it is read as a JudgeDetail.
	 */
	public List<JudgeDetail> getFailList() {
		return failList;
	}
	public String getJudgeFailList() {
		return judgeFailList;
	}
	public String getJudgeSuccList() {
		return judgeSuccList;
	}
	/**
	 * The same unchecked conversion, here to List<User>.
	 */
	public List<User> getNotList() {
		return notList;
	}
	public String getNotToJudgMembers() {
		return notToJudgMembers;
	}
	public List<JudgeDetail> getSuccList() {
		return succList;
	}
	public void setFailList(List failList) {
		this.failList = failList;
	}
	public void setJudgeFailList(String judgeFailList) {
		this.judgeFailList = judgeFailList;
	}
	public void setJudgeSuccList(String judgeSuccList) {
		this.judgeSuccList = judgeSuccList;
	}
	public void setNotList(List notList) {
		this.notList = notList;
	}
	public void setNotToJudgMembers(String notToJudgMembers) {
		this.notToJudgMembers = notToJudgMembers;
	}
	public void setSuccList(List succList) {
		this.succList = succList;
	}
	
	
}

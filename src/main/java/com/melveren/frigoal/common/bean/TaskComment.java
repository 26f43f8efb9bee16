/*
 * Serializable holder for one comment: ids, text, a time, the commenting and commented users with
 * a name string, a related String and a type code, all stored as given through plain accessors.
 */
package com.melveren.frigoal.common.bean;

import java.io.Serializable;

/**      
 * 任务的评论
 *
 */
public class TaskComment implements Serializable {

	private static final long serialVersionUID = -7132150859597221752L;
	/**
	 * @Fields commentId : 评论Id
	 */
	private long commentId;
	/**
	 * @Fields content : 评论内容
	 */
	private String content;
	/**
	 * @Fields createTime : 评论时间
	 */
	private long createTime;
	/**
	 * @Fields memberInfo : 用户内容
	 */
	private User memberInfo;
	/**
	 * @Fields memberNameInfo : 用户的名字
	 */
	private String memberNameInfo;
	/**
	 * @Fields refObj : 关联的id
	 */
	private String refObj;
	/**
	 * @Fields targetEvidenceId : 目标证据的Id
	 */
	private int targetEvidenceId;
	/**
	 * @Fields toMemberInfo : 被评论的用户
	 */
	private User toMemberInfo;
	/**
	 * @Fields type : 评论的类型
	 */
	private int type;
	/**
	 * commentId reads as 0 until setCommentId is called.
	 */
	public long getCommentId() {
		return commentId;
	}
	public String getContent() {
		return content;
	}
	public long getCreateTime() {
		return createTime;
	}
	/**
	 * memberInfo and toMemberInfo are separate Users, and either is null until set.
	 */
	public User getMemberInfo() {
		return memberInfo;
	}
	/**
	 * Stored apart from memberInfo; setting the User leaves this name unchanged.
	 */
	public String getMemberNameInfo() {
		return memberNameInfo;
	}
	public String getRefObj() {
		return refObj;
	}
	/**
	 * targetEvidenceId is an int while commentId is a long, so evidence ids beyond the int range
	 * cannot be held here.
	 */
	public int getTargetEvidenceId() {
		return targetEvidenceId;
	}
	public User getToMemberInfo() {
		return toMemberInfo;
	}
	/**
	 * Returns the raw int type code; nothing here maps or checks its values.
	 */
	public int getType() {
		return type;
	}
	public void setCommentId(long commentId) {
		this.commentId = commentId;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public void setMemberInfo(User memberInfo) {
		this.memberInfo = memberInfo;
	}
	public void setMemberNameInfo(String memberNameInfo) {
		this.memberNameInfo = memberNameInfo;
	}
	public void setRefObj(String refObj) {
		this.refObj = refObj;
	}
	public void setTargetEvidenceId(int targetEvidenceId) {
		this.targetEvidenceId = targetEvidenceId;
	}
	public void setToMemberInfo(User toMemberInfo) {
		this.toMemberInfo = toMemberInfo;
	}
	public void setType(int type) {
		this.type = type;
	}
	
	
}

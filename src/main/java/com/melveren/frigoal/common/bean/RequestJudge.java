package com.melveren.frigoal.common.bean;

import java.io.Serializable;

/**
 * One request to supervise a target. status 0 is open, 1 agreed, 2 ignored. memberNameInfo is the
 * JSON text of the requesting member, parsed into user by the task that loads the list.
 */
public class RequestJudge implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	private String remark;
	private long createTime;
	private int status;
	private String memberNameInfo;
	private User user;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getMemberNameInfo() {
		return memberNameInfo;
	}

	public void setMemberNameInfo(String memberNameInfo) {
		this.memberNameInfo = memberNameInfo;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}
}

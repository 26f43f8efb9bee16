package com.melveren.frigoal.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable bean for one target, with its money fields, counters, flags and nested lists. The
 * List fields are raw, so element types are not checked and readers must cast.
 */
public class TaskTarget implements Serializable
{
	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -709169897037492035L;

	private Active active;
	private double balance;
	private String comments;
	private String content;
	private long createTime;
	private long endTime;
	/**
	 * The getter and setter share this array by reference, so edits through either side show up in
	 * this object.
	 */
	private String[] evidenceLastImages;
	private String evidences;
	private boolean follow;
	/**
	 * Raw list stored by reference, like the other List fields; the caller's later changes to it
	 * affect this object.
	 */
	private List imageProves;
	private String images;
	private int judgeCount;
	private boolean like;
	private int likeCount;
	private String likes;
	private String memberBaseInfo;
	private long orderIndex;
	private int payStatus;
	/**
	 * The misspelt name is part of the accessor names getPublisUser and setPublisUser; renaming
	 * the field alone leaves them unchanged.
	 */
	private User publisUser;
	private boolean redEnvelope;
	private double redEnvelopeBalance;
	private int rewardRecordCount;
	private int status;
	private String supervise;
	private List superviseList;
	private String superviseRequest;
	private int superviseRequestStatus;
	private String supervises;
	private long targetId;
	private String targetSuperviseResult;
	private List taskComments;
	private int unprocessedRequestCount;
	private List users;

	public Active getActive()
	{
		return active;
	}

	public double getBalance()
	{
		return balance;
	}

	public String getComments()
	{
		return comments;
	}

	public String getContent()
	{
		return content;
	}

	public long getCreateTime()
	{
		return createTime;
	}

	public long getEndTime()
	{
		return endTime;
	}

	public String[] getEvidenceLastImages()
	{
		return evidenceLastImages;
	}

	public String getEvidences()
	{
		return evidences;
	}

	public List getImageProves()
	{
		return imageProves;
	}

	public String getImages()
	{
		return images;
	}

	public int getJudgeCount()
	{
		return judgeCount;
	}

	public int getLikeCount()
	{
		return likeCount;
	}

	public String getLikes()
	{
		return likes;
	}

	public String getMemberBaseInfo()
	{
		return memberBaseInfo;
	}

	public long getOrderIndex()
	{
		return orderIndex;
	}

	public int getPayStatus()
	{
		return payStatus;
	}

	public User getPublisUser()
	{
		return publisUser;
	}

	public double getRedEnvelopeBalance()
	{
		return redEnvelopeBalance;
	}

	public int getRewardRecordCount()
	{
		return rewardRecordCount;
	}

	public int getStatus()
	{
		return status;
	}

	public String getSupervise()
	{
		return supervise;
	}

	public List getSuperviseList()
	{
		return superviseList;
	}

	public String getSuperviseRequest()
	{
		return superviseRequest;
	}

	public int getSuperviseRequestStatus()
	{
		return superviseRequestStatus;
	}

	public String getSupervises()
	{
		return supervises;
	}

	public long getTargetId()
	{
		return targetId;
	}

	public String getTargetSuperviseResult()
	{
		return targetSuperviseResult;
	}

	public List<TaskComment> getTaskComments()
	{
		return taskComments;
	}

	public int getUnprocessedRequestCount()
	{
		return unprocessedRequestCount;
	}

	public List<User> getUsers()
	{
		return users;
	}

	/**
	 * Boolean accessors use the "is" prefix, so the JavaBeans property names are follow, like and
	 * redEnvelope.
	 */
	public boolean isFollow()
	{
		return follow;
	}

	public boolean isLike()
	{
		return like;
	}

	public boolean isRedEnvelope()
	{
		return redEnvelope;
	}

	public void setActive(Active active)
	{
		this.active = active;
	}

	public void setBalance(double balance)
	{
		this.balance = balance;
	}

	public void setComments(String comments)
	{
		this.comments = comments;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	public void setCreateTime(long createTime)
	{
		this.createTime = createTime;
	}

	public void setEndTime(long endTime)
	{
		this.endTime = endTime;
	}

	public void setEvidenceLastImages(String[] evidenceLastImages)
	{
		this.evidenceLastImages = evidenceLastImages;
	}

	public void setEvidences(String evidences)
	{
		this.evidences = evidences;
	}

	public void setFollow(boolean follow)
	{
		this.follow = follow;
	}

	public void setImageProves(List imageProves)
	{
		this.imageProves = imageProves;
	}

	public void setImages(String images)
	{
		this.images = images;
	}

	public void setJudgeCount(int judgeCount)
	{
		this.judgeCount = judgeCount;
	}

	public void setLike(boolean like)
	{
		this.like = like;
	}

	public void setLikeCount(int likeCount)
	{
		this.likeCount = likeCount;
	}

	public void setLikes(String likes)
	{
		this.likes = likes;
	}

	public void setMemberBaseInfo(String memberBaseInfo)
	{
		this.memberBaseInfo = memberBaseInfo;
	}

	public void setOrderIndex(long orderIndex)
	{
		this.orderIndex = orderIndex;
	}

	public void setPayStatus(int payStatus)
	{
		this.payStatus = payStatus;
	}

	public void setPublisUser(User publisUser)
	{
		this.publisUser = publisUser;
	}

	public void setRedEnvelope(boolean redEnvelope)
	{
		this.redEnvelope = redEnvelope;
	}

	public void setRedEnvelopeBalance(double redEnvelopeBalance)
	{
		this.redEnvelopeBalance = redEnvelopeBalance;
	}

	public void setRewardRecordCount(int rewardRecordCount)
	{
		this.rewardRecordCount = rewardRecordCount;
	}

	public void setStatus(int status)
	{
		this.status = status;
	}

	public void setSupervise(String supervise)
	{
		this.supervise = supervise;
	}

	public void setSuperviseList(List superviseList)
	{
		this.superviseList = superviseList;
	}

	public void setSuperviseRequest(String superviseRequest)
	{
		this.superviseRequest = superviseRequest;
	}

	public void setSuperviseRequestStatus(int superviseRequestStatus)
	{
		this.superviseRequestStatus = superviseRequestStatus;
	}

	public void setSupervises(String supervises)
	{
		this.supervises = supervises;
	}

	public void setTargetId(long targetId)
	{
		this.targetId = targetId;
	}

	public void setTargetSuperviseResult(String targetSuperviseResult)
	{
		this.targetSuperviseResult = targetSuperviseResult;
	}

	public void setTaskComments(List taskComments)
	{
		this.taskComments = taskComments;
	}

	public void setUnprocessedRequestCount(int unprocessedRequestCount)
	{
		this.unprocessedRequestCount = unprocessedRequestCount;
	}

	public void setUsers(List users)
	{
		this.users = users;
	}
}

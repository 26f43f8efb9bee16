/*
 * Serializable holder for one activity record, read and written only through plain accessor pairs
 * that store values as given, with no checks or derived fields.
 */
package com.melveren.frigoal.common.bean;

import java.io.Serializable;
import java.util.List;

public class Active implements Serializable{

	/**
	 * @Fields serialVersionUID : UID
	 */
	private static final long serialVersionUID = -7618011963670507405L;
	private String background;
	private String backgroundColor;
	private String backgroundThumb;
	private String banner;
	private String content;
	/**
	 * createTime, endTime and startTime are long values; nothing here orders startTime before
	 * endTime or checks either against createTime.
	 */
	private long createTime;
	private long endTime;
	private String headerImage;
	private String homeImage;
	private long id;
	/**
	 * join and progress default to false for an instance built without setters.
	 */
	private boolean join;
	
	/**
	 * Both counts default to 0, and nothing keeps memberCount at or below maxMemberCount.
	 */
	private int maxMemberCount;
	private int memberCount;
	/**
	 * A raw List whose element type is not checked at compile time; prizes is a separate String
	 * that nothing keeps in step with it.
	 */
	private List prizeList;
	private String prizes;
	private boolean progress;
	private String rule;
	private long startTime;
	private String tags;
	/**
	 * Each getter returns the field as stored, which is null for any String never set.
	 */
	public String getBackground() {
		return background;
	}
	public String getBackgroundColor() {
		return backgroundColor;
	}
	public String getBackgroundThumb() {
		return backgroundThumb;
	}
	public String getBanner() {
		return banner;
	}
	public String getContent() {
		return content;
	}
	public long getCreateTime() {
		return createTime;
	}
	public long getEndTime() {
		return endTime;
	}
	public String getHeaderImage() {
		return headerImage;
	}
	public String getHomeImage() {
		return homeImage;
	}
	public long getId() {
		return id;
	}
	public int getMaxMemberCount() {
		return maxMemberCount;
	}
	public int getMemberCount() {
		return memberCount;
	}
	/**
	 * Returns the stored list itself, so changes a caller makes to it show in this object.
	 */
	public List getPrizeList() {
		return prizeList;
	}
	public String getPrizes() {
		return prizes;
	}
	public String getRule() {
		return rule;
	}
	public long getStartTime() {
		return startTime;
	}
	public String getTags() {
		return tags;
	}
	public boolean isJoin() {
		return join;
	}
	public boolean isProgress() {
		return progress;
	}
	public void setBackground(String background) {
		this.background = background;
	}
	public void setBackgroundColor(String backgroundColor) {
		this.backgroundColor = backgroundColor;
	}
	public void setBackgroundThumb(String backgroundThumb) {
		this.backgroundThumb = backgroundThumb;
	}
	public void setBanner(String banner) {
		this.banner = banner;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}
	public void setHeaderImage(String headerImage) {
		this.headerImage = headerImage;
	}
	public void setHomeImage(String homeImage) {
		this.homeImage = homeImage;
	}
	public void setId(long id) {
		this.id = id;
	}
	public void setJoin(boolean join) {
		this.join = join;
	}
	public void setMaxMemberCount(int maxMemberCount) {
		this.maxMemberCount = maxMemberCount;
	}
	public void setMemberCount(int memberCount) {
		this.memberCount = memberCount;
	}
	/**
	 * Stores the given reference, not a copy; null is accepted.
	 */
	public void setPrizeList(List prizeList) {
		this.prizeList = prizeList;
	}
	public void setPrizes(String prizes) {
		this.prizes = prizes;
	}
	public void setProgress(boolean progress) {
		this.progress = progress;
	}
	
	public void setRule(String rule) {
		this.rule = rule;
	}
	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}
	public void setTags(String tags) {
		this.tags = tags;
	}
	

}

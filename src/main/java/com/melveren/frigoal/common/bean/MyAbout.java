/*
 * Serializable holder for one entry: content and its extras, a sender name and sender User, two
 * ids, a read flag and a type code, all stored as given through plain accessors with no derived
 * values.
 */
package com.melveren.frigoal.common.bean;

import java.io.Serializable;

/**       
 * 类描述：跟我相关的动态
 *
 */
public class MyAbout implements Serializable{

	/**
	 * @Fields serialVersionUID : UID
	 */
	private static final long serialVersionUID = 5382483049396234777L;
	/**
	 * @Fields content : 内容
	 */
	private String content;
	/**
	 * @Fields createDate : 创建时间
	 */
	private long createDate;
	/**
	 * @Fields extraContent : 补充内容
	 */
	private String extraContent;
	/**
	 * @Fields extraImage : 补充内容的图片
	 */
	private String extraImage;
	/**
	 * @Fields fromMember : 发送用户名
	 */
	private String fromMember;
	/**
	 * @Fields fromUser : 发送用户的内容
	 */
	private User  fromUser;
	/**
	 * @Fields id : 消息id
	 */
	private long id ;
	/**
	 * @Fields readed : 是否已经读
	 */
	private boolean readed ;
	/**
	 * @Fields refId : 目标Id
	 */
	private long refId ;
	/**
	 * @Fields type : 动态类型
	 */
	private int type ;
	public String getContent() {
		return content;
	}
	/**
	 * Returns the long as stored; no unit or time zone is applied here.
	 */
	public long getCreateDate() {
		return createDate;
	}
	public String getExtraContent() {
		return extraContent;
	}
	public String getExtraImage() {
		return extraImage;
	}
	public String getFromMember() {
		return fromMember;
	}
	/**
	 * fromUser and fromMember are separate fields; setting one leaves the other unchanged.
	 */
	public User getFromUser() {
		return fromUser;
	}
	/**
	 * id and refId are longs that default to 0, so an id that was never set reads as 0.
	 */
	public long getId() {
		return id;
	}
	public long getRefId() {
		return refId;
	}
	/**
	 * Returns the raw int code; nothing here maps or validates its values.
	 */
	public int getType() {
		return type;
	}
	/**
	 * Defaults to false, so an instance never passed to setReaded reads as unread.
	 */
	public boolean isReaded() {
		return readed;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}
	public void setExtraContent(String extraContent) {
		this.extraContent = extraContent;
	}
	public void setExtraImage(String extraImage) {
		this.extraImage = extraImage;
	}
	public void setFromMember(String fromMember) {
		this.fromMember = fromMember;
	}
	public void setFromUser(User fromUser) {
		this.fromUser = fromUser;
	}
	public void setId(long id) {
		this.id = id;
	}
	public void setReaded(boolean readed) {
		this.readed = readed;
	}
	public void setRefId(long refId) {
		this.refId = refId;
	}
	public void setType(int type) {
		this.type = type;
	}
	
	
	
	
}

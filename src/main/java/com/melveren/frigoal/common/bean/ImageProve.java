package com.melveren.frigoal.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One image proof (evidence) of a target. images holds the image keys joined by ';'; likes is the
 * JSON text of the members who liked it, parsed into likeUsers by the task that loads the target.
 */
public class ImageProve implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	private String content;
	private String images;
	private long createTime;
	private String likes;
	private List<User> likeUsers;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImages() {
		return images;
	}

	public void setImages(String images) {
		this.images = images;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public String getLikes() {
		return likes;
	}

	public void setLikes(String likes) {
		this.likes = likes;
	}

	public List<User> getLikeUsers() {
		return likeUsers;
	}

	public void setLikeUsers(List<User> likeUsers) {
		this.likeUsers = likeUsers;
	}
}

/*
 * Serializable holder for nine settings, each a String with a plain getter and setter and no
 * parsing, so even values like is_review are kept as text and compared by callers.
 */
package com.melveren.frigoal.common.bean;

import java.io.Serializable;

public class UserConfig implements Serializable
{
	/**
	 * Fixed stream version; changing it makes previously serialized UserConfig data unreadable by
	 * Java serialization.
	 */
	private static final long serialVersionUID = -3584685194729820927L;

	private String checkin;
	private String is_review;
	private String newmember_activity;
	/**
	 * share_target_title, share_target_content and share_target_icon form one title, content and
	 * icon set, and the share_target_myslef_ fields a second set; each set matches the three
	 * strings ShareInfo stores.
	 */
	private String share_target_content;
	private String share_target_icon;
	private String share_target_myslef_content;
	private String share_target_myslef_icon;
	private String share_target_myslef_title;
	private String share_target_title;

	public String getCheckin()
	{
		return checkin;
	}

	public String getIs_review()
	{
		return is_review;
	}

	public String getNewmember_activity()
	{
		return newmember_activity;
	}

	public String getShare_target_content()
	{
		return share_target_content;
	}

	public String getShare_target_icon()
	{
		return share_target_icon;
	}

	public String getShare_target_myslef_content()
	{
		return share_target_myslef_content;
	}

	public String getShare_target_myslef_icon()
	{
		return share_target_myslef_icon;
	}

	public String getShare_target_myslef_title()
	{
		return share_target_myslef_title;
	}

	public String getShare_target_title()
	{
		return share_target_title;
	}

	/**
	 * Each setter stores its argument as is; null is kept like any other value, and its getter
	 * then returns null.
	 */
	public void setCheckin(String checkin)
	{
		this.checkin = checkin;
	}

	public void setIs_review(String is_review)
	{
		this.is_review = is_review;
	}

	public void setNewmember_activity(String newmember_activity)
	{
		this.newmember_activity = newmember_activity;
	}

	public void setShare_target_content(String share_target_content)
	{
		this.share_target_content = share_target_content;
	}

	public void setShare_target_icon(String share_target_icon)
	{
		this.share_target_icon = share_target_icon;
	}

	public void setShare_target_myslef_content(String share_target_myslef_content)
	{
		this.share_target_myslef_content = share_target_myslef_content;
	}

	public void setShare_target_myslef_icon(String share_target_myslef_icon)
	{
		this.share_target_myslef_icon = share_target_myslef_icon;
	}

	public void setShare_target_myslef_title(String share_target_myslef_title)
	{
		this.share_target_myslef_title = share_target_myslef_title;
	}

	public void setShare_target_title(String share_target_title)
	{
		this.share_target_title = share_target_title;
	}
}

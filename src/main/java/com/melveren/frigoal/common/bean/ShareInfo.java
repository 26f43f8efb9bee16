/*
 * Mutable holder for the title, content and icon strings of a share, plus a count and an enabled
 * flag; each setter replaces its field as given, with no checks.
 */
package com.melveren.frigoal.common.bean;

public final class ShareInfo
{
	private String title;
	private String content;
	private String icon;
	private int count;
	private boolean enabled;

	public ShareInfo()
	{
		// A new instance reports a count of 0 until setCount is called; the strings stay null
		// until set.
		this.count = 0;
	}

	public final int getCount()
	{
		return this.count;
	}

	public final String getTitle()
	{
		return this.title;
	}

	public final String getContent()
	{
		return this.content;
	}

	public final String getIcon()
	{
		return this.icon;
	}

	public final void setCount(int count)
	{
		this.count = count;
	}

	public final void setTitle(String value)
	{
		this.title = value;
	}

	public final void setContent(String value)
	{
		this.content = value;
	}

	public final void setIcon(String value)
	{
		this.icon = value;
	}

	// Sets the flag to the given value
	public final void setEnabled(boolean isEnabled)
	{
		this.enabled = isEnabled;
	}
}

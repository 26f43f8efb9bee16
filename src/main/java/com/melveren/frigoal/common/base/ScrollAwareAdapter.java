/*
 * Tracks the horizontal scroll views of list rows, next to scroll state that subclasses set.
 * scrollViews must be assigned before any count, add or remove call, because nothing here creates
 * it.
 */
package com.melveren.frigoal.common.base;

import android.widget.BaseAdapter;

import com.melveren.frigoal.common.view.ListHorizontalScroll;

import java.util.List;

public abstract class ScrollAwareAdapter extends BaseAdapter {
	private int scrollWidth;
	protected int scrollPosition;
	protected boolean scrollEnabled;
	private boolean hasMore;
	public List scrollViews;

	public final int getScrollPosition() {
		return scrollPosition;
	}

	public final int getScrollViewCount() {
		return scrollViews.size();
	}

	public final boolean isHasMore() {
		return hasMore;
	}

	public final int getScrollWidth() {
		return scrollWidth;
	}

	public final boolean isScrollEnabled() {
		return scrollEnabled;
	}

	/**
	 * Checks presence with equals, so registering the same view twice keeps one entry.
	 */
	public final void addScrollView(final ListHorizontalScroll scrollView) {
		if (!scrollViews.contains(scrollView))
			scrollViews.add(scrollView);
	}

	public final void refresh() {
		this.notifyDataSetChanged();
	}

	public final void removeScrollView(final ListHorizontalScroll scrollView) {
		if (scrollViews.contains(scrollView))
			scrollViews.remove(scrollView);
	}
}

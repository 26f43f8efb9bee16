/*
 * Scroll listener for the target list that asks MainActivity to hide the comment input as soon as
 * the user starts dragging the list by touch; all other scroll states and per-frame scroll events
 * do nothing.
 */
package com.melveren.frigoal.module.main.fragment;

import android.widget.AbsListView;

import com.melveren.frigoal.MainActivity;

final class ScrollStateListener implements AbsListView.OnScrollListener {
	final TaskTargetListFragment fragment;

	ScrollStateListener(TaskTargetListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			MainActivity.hideCommentInput();
			break;
		default:
			break;

		}
	}
}

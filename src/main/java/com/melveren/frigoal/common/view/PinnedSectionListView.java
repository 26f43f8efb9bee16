package com.melveren.frigoal.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.melveren.frigoal.R;

/**
 * A list with a header (the layout he_target_list_header) whose section rows stay pinned; scrolled
 * to its end it asks its callback for the next page (onSectionUnpinned), and a refresh from the
 * top (refreshPinnedSection) asks it to start again (onSectionPinned). reLoad is true while a next
 * page is being loaded.
 */
public class PinnedSectionListView extends ListView implements AbsListView.OnScrollListener {

	public static boolean reLoad = false;

	private final View headerView;
	private PinnedSectionCallback callback;

	public PinnedSectionListView(Context context) {
		this(context, null);
	}

	public PinnedSectionListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		headerView = LayoutInflater.from(context).inflate(R.layout.he_target_list_header, this, false);
		addHeaderView(headerView, null, false);
		setOnScrollListener(this);
	}

	public void setCallback(PinnedSectionCallback callback) {
		this.callback = callback;
	}

	public View getHeaderView() {
		return headerView;
	}

	/** Starts the list again from its first page. */
	public void refreshPinnedSection() {
		if (callback != null) {
			callback.onSectionPinned();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && !reLoad && callback != null
				&& getAdapter() != null && getLastVisiblePosition() >= getAdapter().getCount() - 1) {
			callback.onSectionUnpinned();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}

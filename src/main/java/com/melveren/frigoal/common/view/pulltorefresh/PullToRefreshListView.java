package com.melveren.frigoal.common.view.pulltorefresh;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView with pull-to-refresh: pull down at the top to reload, pull up at the end for the
 * next page (when the mode allows it).
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView;
		if (Build.VERSION.SDK_INT >= 9) {
			listView = new InternalListView(this, context, attrs);
		} else {
			listView = new PullToRefreshAdapterView(this, context, attrs);
		}
		// The XML id stays on this layout only.
		listView.setId(android.R.id.list);
		// The list's first row is the (empty) refresh header, not an item: item clicks come at
		// adapter position + 1, as the screens read them.
		listView.addHeaderView(new View(context), null, false);
		return listView;
	}

	@Override
	protected boolean isReadyForPullStart() {
		ListView listView = getRefreshableView();
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null || adapter.isEmpty()) {
			return true;
		}
		// The empty header row is not laid out again once scrolled off: the top is where the first item is.
		if (listView.getFirstVisiblePosition() <= listView.getHeaderViewsCount()) {
			View first = listView.getChildAt(0);
			return first != null && first.getTop() >= 0;
		}
		return false;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ListView listView = getRefreshableView();
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null || adapter.isEmpty()) {
			return true;
		}
		int lastVisible = listView.getLastVisiblePosition();
		if (lastVisible == adapter.getCount() - 1) {
			View last = listView.getChildAt(lastVisible - listView.getFirstVisiblePosition());
			return last != null && last.getBottom() <= listView.getHeight();
		}
		return false;
	}

	public final void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	public final void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}

	public final void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
		getRefreshableView().setOnItemLongClickListener(listener);
	}

	public final void setOnScrollListener(AbsListView.OnScrollListener listener) {
		getRefreshableView().setOnScrollListener(listener);
	}

	public final void setSelection(int position) {
		getRefreshableView().setSelection(position);
	}

	public final int getCount() {
		return getRefreshableView().getCount();
	}
}

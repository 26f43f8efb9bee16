package com.melveren.frigoal.common.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list inside a PullToRefreshListView.
 */
class PullToRefreshAdapterView extends ListView {

	public PullToRefreshAdapterView(PullToRefreshListView listView, Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

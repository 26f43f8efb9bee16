/*
 * List view bound to its owning PullToRefreshListView. It keeps that owner in mListView and passes
 * over-scroll calls to the superclass.
 */
package com.melveren.frigoal.common.view.pulltorefresh;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

@TargetApi(9)
final class InternalListView extends PullToRefreshAdapterView {
	final PullToRefreshListView mListView;

	public InternalListView(PullToRefreshListView constructLv, Context context,
			AttributeSet attrs) {
	    super(constructLv, context, attrs);
	    this.mListView = constructLv;
	}
	
	@Override
	protected final boolean overScrollBy(int deltaX, int deltaY, int scrollX,
			int scrollY, int scrollRangeX, int scrollRangeY, int l, int t,
			boolean v) {
		// Every argument is passed through as is, so the over-scroll behaviour is exactly the
		// superclass's.
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
				scrollRangeX, scrollRangeY, l, t, v);
	}
}

/*
 * Runnable that asks its bound PullToRefreshBase for a new layout pass when run, so a layout
 * request can be posted to run later.
 */
package com.melveren.frigoal.common.view.pulltorefresh;

final class RequestLayoutTask implements Runnable {
	final PullToRefreshBase mPullToRefresh;

	/**
	 * 构造方法
	 * 
	 * @param pullToRefresh
	 *            和Runable绑定的类
	 */
	RequestLayoutTask(PullToRefreshBase pullToRefresh) {
		mPullToRefresh = pullToRefresh;
	}

	@Override
	public final void run() {
		mPullToRefresh.requestLayout();
	}
}

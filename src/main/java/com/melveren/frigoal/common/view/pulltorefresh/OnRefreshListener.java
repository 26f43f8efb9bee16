package com.melveren.frigoal.common.view.pulltorefresh;

/**
 * Definition of the Listener to listen for a refresh
 */
public interface OnRefreshListener {
	/**
	 * Called for a refresh started by pulling down at the top.
	 */
	public void onPullDownRefresh();

	/**
	 * Called for a refresh started by pulling up at the bottom.
	 */
	public void onPullUpRefresh();
}

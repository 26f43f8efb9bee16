package com.melveren.frigoal.common.view;

/**
 * Told when the user pulls an OverScrollView down past its top.
 */
public interface OverScrollListener {

	public void onPullRefresh();
}

package com.melveren.frigoal.common.view.pulltorefresh;

/**
 * A listener for both pulls of a PullToRefreshListView.
 */
public interface PullRefreshListener extends OnRefreshListener {
}

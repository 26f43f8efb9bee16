/*
 * Declares one method, onRefresh, which takes no arguments and returns nothing.
 */
package com.melveren.frigoal.logic.callback;

/**
 * 需要刷新
 *
 */
public interface RefreshCallback {
    public void onRefresh();
}

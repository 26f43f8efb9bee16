/*
 * Declares one method, onRetry, which takes no arguments and returns nothing.
 */
package com.melveren.frigoal.logic.callback;

/**
 * 重试
 *
 */
public interface RetryCallback {
    public void onRetry();
}

/*
 * Declares one method that delivers a single primitive long to implementers.
 */
package com.melveren.frigoal.logic.callback;

/**
 * ID 回调
 *
 */
public interface IdCallback {
	public void onIdReceived(long id);
}

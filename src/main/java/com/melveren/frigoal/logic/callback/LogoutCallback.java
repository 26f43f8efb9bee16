/*
 * Declares one method, onLogout, which takes no arguments and returns nothing.
 */
package com.melveren.frigoal.logic.callback;

/**
 * 注销事件
 * 
 */
public interface LogoutCallback {
    public void onLogout();
}

/*
 * Declares one method that passes a single String to implementers.
 */
package com.melveren.frigoal.logic.callback;

/**
 * 消息回调
 * 
 */
public interface MessageCallback {
    void onMessage(String message);
}

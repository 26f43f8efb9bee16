/*
 * Declares one method, onFinish, which takes no arguments and returns nothing.
 */
package com.melveren.frigoal.logic.callback;

/**
 * 处理完成
 * 
 */
public interface FinishCallback {
    public void onFinish();
}

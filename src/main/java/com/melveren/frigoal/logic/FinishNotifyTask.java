/*
 * Runnable posted to the main thread by notifyFinish. It calls onRetry on each listener added
 * through addFinishListener, in the order they were added.
 */
package com.melveren.frigoal.logic;

import com.melveren.frigoal.logic.callback.RetryCallback;

import java.util.Iterator;

// 通知完成监听器
final class FinishNotifyTask implements Runnable {
    final LogicManager manager;

    FinishNotifyTask(LogicManager logicManager) {
        manager = logicManager;
    }

    @Override
    public final void run() {
        for (Iterator it = manager.finishListeners.iterator(); it.hasNext(); ) {
            RetryCallback retryCallback = (RetryCallback) it.next();
            retryCallback.onRetry();
        }
    }
}

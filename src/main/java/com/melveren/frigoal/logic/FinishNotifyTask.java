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
        // Finish notifications reach each RetryCallback as onRetry, in registration order.
        for (Iterator localIterator = manager.finishListeners.iterator(); localIterator.hasNext(); ) {
            RetryCallback retryCallback = (RetryCallback) localIterator.next();
            retryCallback.onRetry();
        }
    }
}

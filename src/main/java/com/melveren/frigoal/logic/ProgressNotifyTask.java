/*
 * Runnable posted to the main thread by notifyProgress. It hands the id to onIdReceived on every
 * progress listener, in registration order.
 */
package com.melveren.frigoal.logic;

import com.melveren.frigoal.logic.callback.IdCallback;

import java.util.Iterator;

// 通知进度监听器
final class ProgressNotifyTask implements Runnable {
    final LogicManager manager;
    /**
     * Holds the id passed to notifyProgress, unchanged.
     */
    private final long timestamp;

    ProgressNotifyTask(LogicManager logicManager, long id) {
        manager = logicManager;
        this.timestamp = id;
    }

    @Override
    public final void run() {
        for (Iterator it = manager.progressListeners.iterator(); it.hasNext(); ) {
            IdCallback listener = (IdCallback) it.next();
            // 回调监听器
            listener.onIdReceived(timestamp);
        }
    }
}

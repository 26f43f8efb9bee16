/*
 * Runnable posted to the main thread by notifySync. It calls onSync on each listener added through
 * addSyncListener, in the order they were added.
 */
package com.melveren.frigoal.logic;

import com.melveren.frigoal.logic.callback.SyncCallback;

import java.util.Iterator;

// 通知同步监听器
final class SyncNotifyTask implements Runnable {
    final LogicManager manager;


    SyncNotifyTask(LogicManager logicManager) {
        manager = logicManager;
    }

    @Override
    public final void run() {
        for (Iterator syncListeners = manager.syncListeners.iterator(); syncListeners.hasNext(); ) {
            SyncCallback syncCallback = (SyncCallback) syncListeners.next();
            syncCallback.onSync();
        }
    }
}

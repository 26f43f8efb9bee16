/*
 * Runnable posted to the main thread by notifyRefresh. It calls onRefresh on each listener added
 * through addRefreshListener, in the order they were added.
 */
package com.melveren.frigoal.logic;

import com.melveren.frigoal.logic.callback.RefreshCallback;

import java.util.Iterator;

// 通知刷新监听器
final class RefreshNotifyTask implements Runnable {
    final LogicManager manager;

    RefreshNotifyTask(LogicManager logicManager) {
        manager = logicManager;
    }

    @Override
    public final void run() {
        for (Iterator it = manager.refreshListeners.iterator(); it.hasNext(); ) {
            RefreshCallback refreshCallback = (RefreshCallback) it.next();
            refreshCallback.onRefresh();
        }
    }
}

/*
 * Runnable posted to the main thread by notifyTaskTarget. It passes the same TaskTarget to
 * onTargetSelected on every target listener, in registration order. Because the object is shared,
 * a change one listener makes to it is seen by the next.
 */
package com.melveren.frigoal.logic;

import com.melveren.frigoal.common.bean.TaskTarget;
import com.melveren.frigoal.logic.callback.TargetCallback;

import java.util.Iterator;

// 通知子目标监听器
final class TaskTargetNotifyTask implements Runnable {
    final LogicManager manager;
    // 子目标对象
    private final TaskTarget taskTarget;

    TaskTargetNotifyTask(LogicManager logicManager, TaskTarget taskTarget) {
        manager = logicManager;
        this.taskTarget = taskTarget;
    }

    @Override
    public final void run() {
        for (Iterator it = manager.taskTargetListeners.iterator(); it.hasNext(); ) {
            TargetCallback listener = (TargetCallback) it.next();
            // 回调监听器
            listener.onTargetSelected(taskTarget);
        }
    }
}

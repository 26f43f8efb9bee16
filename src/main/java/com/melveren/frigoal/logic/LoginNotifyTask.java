/*
 * Runnable posted to the main thread by notifyLoginUser. It calls onFinish on every login
 * listener, in registration order, and the callback takes no arguments.
 */
package com.melveren.frigoal.logic;

import com.melveren.frigoal.common.bean.LoginUser;
import com.melveren.frigoal.logic.callback.FinishCallback;

import java.util.Iterator;

// 通知登录监听器
final class LoginNotifyTask implements Runnable {
    final LogicManager manager;
    // 登录信息
    private final LoginUser user;


    LoginNotifyTask(LogicManager logicManager, LoginUser loginUser) {
        manager = logicManager;
        this.user = loginUser;
    }

    @Override
    public final void run() {
        for (Iterator it = manager.loginListeners.iterator(); it.hasNext(); )
            ((FinishCallback) it.next()).onFinish();
    }
}

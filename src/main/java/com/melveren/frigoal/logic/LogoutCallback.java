/*
 * Callback passed to the SDK logout call in LogicManager.logout. Success, progress and error all
 * return without doing anything.
 */
package com.melveren.frigoal.logic;

import com.easemob.EMCallBack;

// 退出登录回调函数，忽略！
final class LogoutCallback implements EMCallBack {
    final LogicManager manager;

    LogoutCallback(LogicManager logicManager) {
        manager = logicManager;
    }

    @Override
    public final void onError(int i, String s) {
    }

    @Override
    public final void onProgress(int i, String s) {
    }

    @Override
    public final void onSuccess() {
    }
}

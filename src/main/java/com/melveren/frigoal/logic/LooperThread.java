/*
 * Background thread that prepares a Looper, publishes it and a LooperHandler in public fields,
 * then loops until logout quits the looper.
 */
package com.melveren.frigoal.logic;

import android.os.Handler;
import android.os.Looper;

// 带Looper的子线程
public final class LooperThread extends Thread {
    public Looper looper;
    public Handler handler;
    final LogicManager manager;


    public LooperThread(LogicManager logicManager) {
        manager = logicManager;
    }

    @Override
    public final void run() {
        // The fields are set on this thread, so other threads read null until run has started.
        Looper.prepare();
        looper = Looper.myLooper();
        handler = new LooperHandler(this);
        Looper.loop();
    }
}

/*
 * Handler created inside LooperThread.run after Looper.prepare, so it binds to that thread's
 * looper. Every message falls to default and returns.
 */
package com.melveren.frigoal.logic;

import android.os.Handler;
import android.os.Message;

final class LooperHandler extends Handler {
    final LooperThread thread;


    LooperHandler(LooperThread looperThread) {
        thread = looperThread;
    }

    @Override
    public final void handleMessage(Message message) {
        int i = message.what;
        switch (i) {
            default:
                return;
        }
    }
}

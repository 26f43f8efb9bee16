/*
 * One countdown tick: decrements the controller's shared secondsLeft and posts the new value as
 * arg1 of a what=5 message to its handler.
 */
package com.melveren.frigoal.common.utils;

import android.os.Message;

public final class CountdownTask implements Runnable {
	final CountdownController owner;

	public CountdownTask(CountdownController o) {
		this.owner = o;
	}

	@Override
	public final void run() {
		owner.pendingMessage = owner.mHandler.obtainMessage();
		// tick message code handled by CountdownController
		owner.pendingMessage.what = 5;
		owner.pendingMessage.arg1 = --owner.secondsLeft;
		owner.mHandler.sendMessage(owner.pendingMessage);
	}
}

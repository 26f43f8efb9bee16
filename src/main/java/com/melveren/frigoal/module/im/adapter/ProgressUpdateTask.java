package com.melveren.frigoal.module.im.adapter;

import com.easemob.chat.EMMessage;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Timer tick for a picture being sent: redraws its progress on the UI thread.
 */
final class ProgressUpdateTask extends TimerTask {
	final MessageAdapter adapter;
	private final MessageViewHolder holder;
	private final EMMessage message;
	private final Timer timer;

	ProgressUpdateTask(MessageAdapter adapter, MessageViewHolder holder, EMMessage message, Timer timer) {
		this.adapter = adapter;
		this.holder = holder;
		this.message = message;
		this.timer = timer;
	}

	@Override
	public final void run() {
		adapter.activity.runOnUiThread(new MessageProgressUpdater(this, holder, message, timer));
	}
}

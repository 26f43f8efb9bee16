/*
 * Adds one user to the chat SDK's blacklist off the UI thread. On success it posts
 * BlacklistSuccessRunnable to the activity's UI thread, and on failure it posts
 * BlacklistFailureRunnable. Both of those dismiss the same progress dialog.
 */
package com.melveren.frigoal.module.im;

import android.app.ProgressDialog;

import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;

final class BlacklistRunnable implements Runnable {

	/**
	 * Read by the success and failure runnables as the context for their toasts.
	 */
	final ChatActivity activity;
	
	final private String username;
	final private ProgressDialog pd;

	BlacklistRunnable(ChatActivity activity, String username, ProgressDialog pd) {
		this.activity = activity;
		this.username = username;
		this.pd = pd;
	}

	@Override
	public void run() {
		try {
			// 调用sdk的黑名单方法
			EMContactManager.getInstance().addUserToBlackList(username, false);
			// 更新UI要放到runOnUiThread中
			activity.runOnUiThread(new BlacklistSuccessRunnable(BlacklistRunnable.this, pd));
		} catch (final EaseMobException e) {
			e.printStackTrace();
			activity.runOnUiThread(new BlacklistFailureRunnable(BlacklistRunnable.this, pd));
		}
	}
}

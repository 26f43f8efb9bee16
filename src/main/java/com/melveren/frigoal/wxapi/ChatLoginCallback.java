/*
 * Finishes the chat-server login that LoginServiceListener starts. On success it stores the chat
 * user name and password on the application, loads saved conversations, sets the chat nickname to
 * the member's name and closes the activity's dialog. Errors and progress reports are ignored.
 */
package com.melveren.frigoal.wxapi;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.melveren.frigoal.VvliApplication;
import com.melveren.frigoal.common.utils.LogUtils;

final class ChatLoginCallback implements EMCallBack {
	final LoginServiceListener loginListener;

	ChatLoginCallback(LoginServiceListener loginListener) {
		this.loginListener = loginListener;
	}

	@Override
	public final void onError(int respCode, String reason) {

	}

	@Override
	public final void onProgress(int progress, String status) {

	}

	@Override
	public final void onSuccess() {
		// Builds the same "vvli__" plus member id name that LoginServiceListener passed to the
		// login call.
		VvliApplication.getInstance().setUserName("vvli__" + this.loginListener.activity.getLoginUser().getMemberId());
		VvliApplication.getInstance().setPassword("CHAT_PASSWORD_PLACEHOLDER");
		try {
	        EMChatManager.getInstance().loadAllConversations();
	        if (!EMChatManager.getInstance().updateCurrentUserNick(this.loginListener.activity.getLoginUser().getName()))
	            LogUtils.log();
	        // Skips closing the dialog once the activity is finishing, since LoginServiceListener
	        // finishes it right after starting this login.
	        if(!this.loginListener.activity.isFinishing())
	        	this.loginListener.activity.dismissDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

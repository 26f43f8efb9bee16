/*
 * Handles the result of the chat login started from LoginActivity. On success it stores a chat
 * user name ("vvli__" plus the login user's member id) and a fixed password on the application,
 * loads all conversations and sets the nickname. Error and progress are ignored.
 */
package com.melveren.frigoal.module.account;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.melveren.frigoal.VvliApplication;
import com.melveren.frigoal.common.utils.LogUtils;

final class ChatLoginCallback implements EMCallBack {
	final LoginActivity activity;

	ChatLoginCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int arg0, String arg1) {
	}

	@Override
	public void onProgress(int arg0, String arg1) {
	}

	@Override
	public void onSuccess() {
		// 设置环信用户名和密码 vvli__
		VvliApplication.getInstance().setUserName("vvli__" 
				+ activity.getLoginUser().getMemberId()); 
		VvliApplication.getInstance()
				.setPassword("<chat-password>");
		// Any exception from the chat manager is only printed, so if loading throws, the dialog
		// below is never dismissed.
		try {
			// 登录成功，加载会话并更新昵称
			EMChatManager.getInstance().loadAllConversations();
			boolean updatenick = EMChatManager.getInstance().updateCurrentUserNick(
					activity.getLoginUser().getName());
			if (!updatenick) {
				LogUtils.log();
			}
			// This avoids dismissing a dialog on an activity that is already finishing.
			if (!activity.isFinishing()) {
				activity.dismissDialog();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

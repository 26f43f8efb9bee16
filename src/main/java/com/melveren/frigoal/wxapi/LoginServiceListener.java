/*
 * Handles login service results for WXEntryActivity, and both the success and failure paths first
 * call notifySync on the activity's appLogic. When a LOGIN succeeds with a non-null result, it
 * removes itself from the message store and records the chat user. It then starts the chat login
 * with a ChatLoginCallback, opens MainActivity, and finishes the login screen and this activity.
 * When a LOGIN fails with either of two specific ids, the error's text is shown as a toast.
 */
package com.melveren.frigoal.wxapi;

import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.melveren.frigoal.MainActivity;
import com.melveren.frigoal.VvliApplication;
import com.melveren.frigoal.common.view.ToastUtils;
import com.melveren.frigoal.logic.LogicManager;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;
import com.melveren.frigoal.module.account.LoginActivity;

final class LoginServiceListener implements ServiceListener {
	final WXEntryActivity activity;

	LoginServiceListener(WXEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void serviceCallback(ActionTypes actionTypes, int id, Object result) {

	}

	@Override
	public final void serviceFailure(ActionTypes actionTypes, Object errorBinder, int id) {
		this.activity.appLogic.notifySync();
		switch (actionTypes)
		{
			case LOGIN:
				switch (id)
				{
					case 100003:
						ToastUtils.show(errorBinder.toString());
						break;
					case 101111111:
						ToastUtils.show(errorBinder.toString());
						break;
					// Any other failure id, or any other action type, is dropped without user
					// feedback.
					default:
						break;
				}
				break;
			default:
				break;
		}
	}

	@Override
	public final void serviceSuccess(ActionTypes actionTypes, Object successBinder, Object result) {
		this.activity.appLogic.notifySync();
		switch (actionTypes)
		{
			case LOGIN:
				if (result != null)
				{
					LogicManager.getInstance().getMessageStore().removeListener(this);
					VvliApplication.currentUser = "vvli__" + activity.getLoginUser().getMemberId();
					// Log in to the chat server with the member's chat account
					EMChatManager.getInstance().login(
						"vvli__" + activity.getLoginUser().getMemberId(),
						"CHAT_PASSWORD_PLACEHOLDER",
						new ChatLoginCallback(this));
					// MainActivity opens without waiting for the chat login, whose outcome arrives
					// later in ChatLoginCallback.
					Intent intent = new Intent(this.activity, MainActivity.class);
					activity.startActivity(intent);
					if (LoginActivity.currentActivity != null)
						LoginActivity.currentActivity.finish();
					activity.finish();
				}
				break;
			default:
				break;
		}
	}
}

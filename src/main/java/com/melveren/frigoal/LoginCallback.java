/*
 * Callback for the chat login started in LaunchActivity. On success it stores the chat user name,
 * built from the login user's member id, and the password on the application, then loads all local
 * conversations. Progress and errors are ignored.
 */
package com.melveren.frigoal;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;

final class LoginCallback implements EMCallBack {
    final LaunchActivity activity;

    LoginCallback(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        VvliApplication.getInstance().setUserName("vvli__" + this.activity.getLoginUser().getMemberId());
        VvliApplication.getInstance().setPassword("YOUR_IM_PASSWORD");
        try {
            EMChatManager.getInstance().loadAllConversations();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProgress(int progress, String status) {
    }

    @Override
    public void onError(int code, String message) {
    }
}

/*
 * Completes the chat side of a phone login: on success it records a chat user name built from the
 * logged-in member's id, plus the chat password, on the application object. It then loads
 * conversations, pushes the member's name as the chat nickname and dismisses the activity's
 * dialog. Errors and progress reports are ignored.
 */
package com.melveren.frigoal.module.account;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.melveren.frigoal.VvliApplication;
import com.melveren.frigoal.common.utils.LogUtils;

final class PhoneLoginSuccessCallback implements EMCallBack {

    final PhoneLoginOrRegActivity activity;

    PhoneLoginSuccessCallback(final PhoneLoginOrRegActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Nothing happens on failure, so the activity's dialog is only dismissed through onSuccess.
     */
    @Override
    public final void onError(final int code, final String message) {
    }

    @Override
    public final void onProgress(final int progress, final String status) {
    }

    @Override
    public final void onSuccess() {
        // The chat user name is the fixed prefix followed by the member id, for example member id
        // 42 gives "vvli__42".
        VvliApplication.getInstance().setUserName("vvli__" + this.activity.getLoginUser().getMemberId());
        VvliApplication.getInstance().setPassword("YOUR_CHAT_PASSWORD");
        try {
            EMChatManager.getInstance().loadAllConversations();
            final boolean nickUpdated = EMChatManager.getInstance().updateCurrentUserNick(this.activity.getLoginUser().getName());
            // A rejected nickname update is only logged, and the login still counts as complete.
            if (!nickUpdated) {
                LogUtils.log();
            }
            // The dialog is dismissed only while the activity is still alive. An exception thrown
            // by any earlier chat call skips this step, because it sits inside the same try block.
            if (!this.activity.isFinishing()) {
                this.activity.dismissDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

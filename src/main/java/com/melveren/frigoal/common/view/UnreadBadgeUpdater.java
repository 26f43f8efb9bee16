package com.melveren.frigoal.common.view;

import android.view.View;

import com.easemob.chat.EMChatManager;

public final class UnreadBadgeUpdater implements Runnable {

    final EditTextPreIme ime;
    public UnreadBadgeUpdater(EditTextPreIme ime) {
        this.ime = ime;
    }

    @Override
    public final void run() {
        ime.radioGroup.setVisibility(View.VISIBLE);
        
        int unReadCount = EMChatManager.getInstance().getUnreadMsgsCount();
        if (unReadCount > 0) {
            if (ime.layout.getVisibility() == View.GONE) {
                ime.depositView.setText(String.valueOf(unReadCount));
                ime.depositView.setVisibility(View.VISIBLE);
            }
        } else {
            ime.depositView.setVisibility(View.INVISIBLE);
        }
    }

}

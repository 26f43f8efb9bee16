/*
 * Handles an ordered broadcast that carries a command-type chat message. It stops the broadcast
 * from reaching lower-priority receivers, logs the message's action, and shows a toast made of a
 * localized prefix followed by that action.
 */
package com.melveren.frigoal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMMessage;
import com.easemob.util.EMLog;
import com.melveren.frigoal.common.view.ToastUtils;

final class CmdMessageReceiver extends BroadcastReceiver {
    final MainActivity activity;

    CmdMessageReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String msg;
        abortBroadcast();
        EMLog.d(MainActivity.TAG, "\u6536\u5230\u900f\u4f20\u6d88\u606f");
        intent.getStringExtra("msgid");
        EMMessage message = (EMMessage) intent.getParcelableExtra("message");
        // The cast assumes the body is a CmdMessageBody; a message with any other body type throws
        // ClassCastException here.
        String action = ((CmdMessageBody) message.getBody()).action;
        EMLog.d(MainActivity.TAG, String.format("\u900f\u4f20\u6d88\u606f\uff1aaction:%s,message:%s", action, message.toString()));
        msg = this.activity.getResources().getString(R.string.triggered_commands);
        ToastUtils.show(new StringBuilder(String.valueOf(msg)).append(action).toString());
    }
}

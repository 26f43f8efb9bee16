// A stand-in for the Xiaomi push SDK (PushMessageReceiver), written for this project.
//
// How a push reaches the app: a broadcast (or a direct onReceive call) with an intent that carries
//   EXTRA_MESSAGE ("mipush.message", a Serializable MiPushMessage) and
//   EXTRA_KIND ("mipush.kind", int: KIND_PASS_THROUGH 0 (default), KIND_NOTIFICATION_ARRIVED 1,
//   KIND_NOTIFICATION_CLICKED 2), dispatched to onReceivePassThroughMessage /
//   onNotificationMessageArrived / onNotificationMessageClicked;
// or EXTRA_COMMAND ("mipush.command", a Serializable MiPushCommandMessage), dispatched to
//   onReceiveRegisterResult when its command is MiPushClient.COMMAND_REGISTER, else onCommandResult.
// messageIntent(...) and commandIntent(...) build such intents with the action ACTION
// ("com.xiaomi.mipush.sdk.RECEIVE") and the app's package; the manifest declares the app's receiver
// with that action. onReceive reads the extras whatever the action, so an explicit intent works too.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.xiaomi.mipush.sdk.RECEIVE";
    public static final String EXTRA_MESSAGE = "mipush.message";
    public static final String EXTRA_KIND = "mipush.kind";
    public static final String EXTRA_COMMAND = "mipush.command";

    public static final int KIND_PASS_THROUGH = 0;
    public static final int KIND_NOTIFICATION_ARRIVED = 1;
    public static final int KIND_NOTIFICATION_CLICKED = 2;

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        Object message = intent.getSerializableExtra(EXTRA_MESSAGE);
        if (message instanceof MiPushMessage) {
            MiPushMessage push = (MiPushMessage) message;
            switch (intent.getIntExtra(EXTRA_KIND, KIND_PASS_THROUGH)) {
                case KIND_NOTIFICATION_ARRIVED:
                    onNotificationMessageArrived(context, push);
                    break;
                case KIND_NOTIFICATION_CLICKED:
                    onNotificationMessageClicked(context, push);
                    break;
                default:
                    onReceivePassThroughMessage(context, push);
                    break;
            }
            return;
        }
        Object command = intent.getSerializableExtra(EXTRA_COMMAND);
        if (command instanceof MiPushCommandMessage) {
            MiPushCommandMessage result = (MiPushCommandMessage) command;
            if (MiPushClient.COMMAND_REGISTER.equals(result.getCommand())) {
                onReceiveRegisterResult(context, result);
            } else {
                onCommandResult(context, result);
            }
        }
    }

    /** An intent that delivers a push message of the given kind to the app's receiver. */
    public static Intent messageIntent(Context context, MiPushMessage message, int kind) {
        Intent intent = new Intent(ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_MESSAGE, message);
        intent.putExtra(EXTRA_KIND, kind);
        return intent;
    }

    /** An intent that delivers a command result to the app's receiver. */
    public static Intent commandIntent(Context context, MiPushCommandMessage command) {
        Intent intent = new Intent(ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_COMMAND, command);
        return intent;
    }
}

// A stand-in for the Xiaomi push SDK (MiPushClient), written for this project.
// No network: registerPush and setAlias answer at once with a successful command result, sent as a
// broadcast to the app's PushMessageReceiver (see PushMessageReceiver for the intent).
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.Arrays;

public final class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_SET_ALIAS = "set-alias";

    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
        String regId = "mipush-regid-" + appId + "-" + context.getPackageName();
        Logger.log("registerPush " + appId);
        send(context, new MiPushCommandMessage(COMMAND_REGISTER, 0L, null, Arrays.asList(regId)));
    }

    public static void setAlias(Context context, String newAlias, String category) {
        Logger.log("setAlias " + newAlias);
        MiPushCommandMessage result = new MiPushCommandMessage(COMMAND_SET_ALIAS, 0L, null, Arrays.asList(newAlias));
        result.setCategory(category);
        send(context, result);
    }

    private static void send(Context context, MiPushCommandMessage message) {
        if (context == null) {
            return;
        }
        context.sendBroadcast(PushMessageReceiver.commandIntent(context, message));
    }
}

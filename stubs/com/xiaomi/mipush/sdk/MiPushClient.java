// A stand-in for the Xiaomi push SDK (MiPushClient), written for this project.
// No network: registerPush and setAlias answer at once with a successful command result, sent as a
// broadcast to the app's PushMessageReceiver (see PushMessageReceiver for the intent).
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.Arrays;

public final class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_SET_ALIAS = "set-alias";
    public static final String COMMAND_UNSET_ALIAS = "unset-alias";

    private static volatile String regId;
    private static volatile String alias;

    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
        regId = "mipush-regid-" + appId + "-" + context.getPackageName();
        Logger.log("registerPush " + appId);
        send(context, new MiPushCommandMessage(COMMAND_REGISTER, 0L, null, Arrays.asList(regId)));
    }

    public static void setAlias(Context context, String newAlias, String category) {
        alias = newAlias;
        Logger.log("setAlias " + newAlias);
        MiPushCommandMessage result = new MiPushCommandMessage(COMMAND_SET_ALIAS, 0L, null, Arrays.asList(newAlias));
        result.setCategory(category);
        send(context, result);
    }

    public static void unsetAlias(Context context, String oldAlias, String category) {
        alias = null;
        send(context, new MiPushCommandMessage(COMMAND_UNSET_ALIAS, 0L, null, Arrays.asList(oldAlias)));
    }

    public static String getRegId(Context context) {
        return regId;
    }

    /** The alias last set (for tests). */
    public static String getAlias() {
        return alias;
    }

    private static void send(Context context, MiPushCommandMessage message) {
        if (context == null) {
            return;
        }
        context.sendBroadcast(PushMessageReceiver.commandIntent(context, message));
    }
}

// A stand-in for the Getui push SDK (PushManager), written for this project.
// No network: it remembers that it was initialised. payloadIntent builds the
// broadcast the SDK sends to the app's receiver for a pass-through message (action ACTION_PREFIX +
// package, extras "action" = 10001 and "payload"), so a test or runner can deliver a push.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private volatile boolean initialized;

    private PushManager() {
    }

    public static final String ACTION_PREFIX = "com.igexin.sdk.action.";

    public static Intent payloadIntent(Context context, byte[] payload) {
        return new Intent(ACTION_PREFIX + context.getPackageName()).setPackage(context.getPackageName())
                .putExtra("action", 10001).putExtra("payload", payload);
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        initialized = true;
    }

    public boolean bindAlias(Context context, String newAlias) {
        if (!initialized || newAlias == null || newAlias.length() == 0) {
            return false;
        }
        return true;
    }
}

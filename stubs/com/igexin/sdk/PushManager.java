// A stand-in for the Getui push SDK (PushManager), written for this project.
// No network: it remembers that it was initialised and the alias bound, nothing more.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private volatile boolean initialized;
    private volatile String alias;

    private PushManager() {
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
        alias = newAlias;
        return true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** The alias last bound (for tests). */
    public String getAlias() {
        return alias;
    }
}

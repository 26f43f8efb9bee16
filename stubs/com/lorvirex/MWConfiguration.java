// A stand-in for the MagicWindow-like marketing SDK (its configuration), written for this project.
package com.lorvirex;

import android.content.Context;

public class MWConfiguration {
    private final Context context;

    public MWConfiguration(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}

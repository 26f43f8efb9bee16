// A stand-in for the MagicWindow-like marketing SDK (Util), written for this project.
package com.lorvirex.common.util;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class Util {
    private static Dialog dialog;

    private Util() {
    }

    /** Remembers a dialog that the next dismissDialog() closes. */
    public static void setDialog(Dialog shown) {
        dialog = shown;
    }

    public static void dismissDialog() {
        Dialog d = dialog;
        dialog = null;
        if (d != null && d.isShowing()) {
            try {
                d.dismiss();
            } catch (RuntimeException ignored) {
                // the window may already be gone
            }
        }
    }

    /** Whether the device has a connected network. */
    public static boolean isNetworkEnabled(Context context) {
        if (context == null) {
            return false;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return false;
            }
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (SecurityException e) {
            // without the network-state permission the state can't be read: assume connected
            return true;
        }
    }
}

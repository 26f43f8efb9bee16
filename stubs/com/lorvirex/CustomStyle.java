// A stand-in for the MagicWindow-like marketing SDK (CustomStyle), written for this project.
package com.lorvirex;

import android.graphics.Color;

public final class CustomStyle {
    private CustomStyle() {
    }

    /** The background colour of the share pop-up: white for every window key. */
    public static int getSocialPopUpBg(String windowKey) {
        return Color.WHITE;
    }
}

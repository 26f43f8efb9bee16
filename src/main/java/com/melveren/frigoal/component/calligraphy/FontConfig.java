/*
 * Process-wide holder of the default font path and attribute id used by the calligraphy classes.
 * getInstance creates a config with no path on first use, and setDefaultFontPath swaps in a new
 * instance.
 */
package com.melveren.frigoal.component.calligraphy;

import android.text.TextUtils;

public final class FontConfig {
    private static FontConfig instance;

    private final String fontPath;
    private final boolean hasFontPath;
    private final int attributeId;

    private FontConfig() {
        this(null, -1);
    }

    private FontConfig(String path) {
        this(path, -1);
    }

    private FontConfig(String path, int attrId) {
        this.fontPath = path;
        // A null or empty path counts as no path, so isFontPathSet is false and applyFontToView
        // skips the default.
        this.hasFontPath = !TextUtils.isEmpty(fontPath);
        this.attributeId = -1;
    }

    public static void setDefaultFontPath(String fontPath) {
        // Replaces the shared instance. Code that kept a reference to the previous one still sees
        // the old path.
        instance = new FontConfig(fontPath);
    }

    static FontConfig getInstance() {
        if (instance == null) {
            instance = new FontConfig();
        }
        return instance;
    }

    public final int getAttributeId() {
        return attributeId;
    }

    final String getFontPath() {
        return fontPath;
    }

    final boolean isFontPathSet() {
        return hasFontPath;
    }
}

// A stand-in for the MagicWindow-like marketing SDK (MarketingHelper), written for this project.
// There are no campaigns: every key is inactive and has no title.
package com.lorvirex;

import android.content.Context;

public final class MarketingHelper {
    private static final MarketingHelper CURRENT = new MarketingHelper();

    private MarketingHelper() {
    }

    public static MarketingHelper currentMarketing(Context context) {
        return CURRENT;
    }

    public boolean isActive(String key) {
        return false;
    }

    public String getTitle(String key) {
        return null;
    }
}

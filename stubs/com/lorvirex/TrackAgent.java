// A stand-in for the MagicWindow-like marketing/tracking SDK (TrackAgent), written for this project.
// It tracks nothing; it remembers the activity last resumed.
package com.lorvirex;

import android.app.Activity;

public final class TrackAgent {
    private static final TrackAgent CURRENT = new TrackAgent();

    private volatile String resumed;

    private TrackAgent() {
    }

    public static TrackAgent currentEvent() {
        return CURRENT;
    }

    public void onResume(Activity activity) {
        resumed = activity == null ? null : activity.getClass().getName();
    }

    public void onPause(Activity activity) {
        resumed = null;
    }

    /** The class name of the activity now resumed, or null (for tests). */
    public String resumedActivity() {
        return resumed;
    }
}

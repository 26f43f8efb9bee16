// Stand-in for the easemob IM SDK, written for this project: IM groups (the app creates and joins none).
package com.easemob.chat;

/**
 * The app has no group screens, so no group exists and getGroup answers null for every id.
 */
public class EMGroupManager {

    private static final EMGroupManager INSTANCE = new EMGroupManager();

    private EMGroupManager() {
    }

    public static EMGroupManager getInstance() {
        return INSTANCE;
    }

    public EMGroup getGroup(String groupId) {
        return null;
    }
}

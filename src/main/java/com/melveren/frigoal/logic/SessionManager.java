package com.melveren.frigoal.logic;

/**
 * Cache keys of the three target lists (newest, hot, followed): the names of
 * StorageManager.targetFile, target1File and target2File in the save folder.
 */
public final class SessionManager {

    public static final String TARGETS_CACHE_KEY_TYPE_0 = "target.cry";
    public static final String TARGETS_CACHE_KEY_TYPE_1 = "target1.cry";
    public static final String TARGETS_CACHE_KEY_TYPE_2 = "target2.cry";
}

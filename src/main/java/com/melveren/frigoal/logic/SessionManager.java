package com.melveren.frigoal.logic;

/**
 * Cache keys of the three target lists (newest, hot, followed).
 */
public final class SessionManager {

	public static final String TARGETS_CACHE_KEY_TYPE_0 = "targets_type_0";
	public static final String TARGETS_CACHE_KEY_TYPE_1 = "targets_type_1";
	public static final String TARGETS_CACHE_KEY_TYPE_2 = "targets_type_2";
}

package com.melveren.frigoal.logic;

/**
 * Handed to ShareManager.init by a screen that shares; it marks who started the share.
 */
public interface ShareCallback {
}

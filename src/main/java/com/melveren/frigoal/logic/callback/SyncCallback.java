package com.melveren.frigoal.logic.callback;

/**
 * 同步
 *
 */
public interface SyncCallback {
    /**
     * Signals that data should be synchronised; carries no arguments.
     */
    public void onSync();
}

// A stand-in for the Umeng update SDK (update check callback), written for this project.
package com.umeng.update;

public interface UmengUpdateListener {
    /** status: 0 update found, 1 no update, 2 no wifi, 3 time out (the values the app switches on). */
    void onUpdateReturned(int status, UpdateResponse response);
}

/*
 * Runnable that LaunchActivity posts with a delay; when it runs, it calls that activity's
 * launchNextPage.
 */
package com.melveren.frigoal;

final class LaunchRunnable implements Runnable {
    final LaunchActivity activity;

    LaunchRunnable(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.launchNextPage();
    }
}

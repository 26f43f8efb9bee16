/*
 * Runnable that sets a fixed drawable resource as the background of the view it was given.
 */
package com.melveren.frigoal.module.main.activity;

import android.view.View;

final class HeTargetBackgroundTask implements Runnable {

    HeTargetBackgroundTask(HeTargetListActivity hetargetlistactivity, View view) {
        activity = hetargetlistactivity;
        backgroundView = view;
    }

    @Override
    public void run() {
        backgroundView.setBackgroundResource(0x7f020022);
    }

    final HeTargetListActivity activity;
    private final View backgroundView;
}

/*
 * Implements ShareCallback and keeps the ActiveMainActivity it was built with; it declares no
 * methods besides its constructor.
 */
package com.melveren.frigoal.module.main.activity;

final class ActiveMainUpdateListener implements com.melveren.frigoal.logic.ShareCallback {

    ActiveMainUpdateListener(ActiveMainActivity activemainactivity) {
        activity = activemainactivity;
    }

    final ActiveMainActivity activity;
}

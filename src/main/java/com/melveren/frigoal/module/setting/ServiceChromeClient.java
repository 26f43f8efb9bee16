/*
 * Drives the web screen's loading state and title from WebView callbacks, reading the activity's
 * package-visible views and source directly. Below 100 percent progress, the progress layout shows
 * and the web view hides; at 100 they swap. For source 5, each received page title replaces the
 * screen title.
 */
package com.melveren.frigoal.module.setting;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ServiceChromeClient extends WebChromeClient {
    final ServiceWebActivity activity;

    ServiceChromeClient(ServiceWebActivity activity) {
        super();
        this.activity=activity;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        // Every progress report sets both views, so a later load that reports progress below 100
        // brings the progress layout back.
        if (newProgress == 100) {
            activity.progressLayout.setVisibility(View.GONE);
            activity.webView.setVisibility(View.VISIBLE);
        } else {
            activity.progressLayout.setVisibility(View.VISIBLE);
            activity.webView.setVisibility(View.GONE);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if(activity.source == 5){
            activity.titleView.setText(title);
        }
    }
}

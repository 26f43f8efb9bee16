/*
 * Handles page loads for the web screen. After each page finishes, it re-enables JavaScript and,
 * for source 5, copies the page title into the screen title. Links holding the member-info jump
 * prefix open a native member screen instead of loading in the WebView.
 */
package com.melveren.frigoal.module.setting;

import android.annotation.SuppressLint;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melveren.frigoal.module.main.activity.HeTargetListActivity;

final class ServiceWebViewClient extends WebViewClient {
    final ServiceWebActivity activity;
    
    ServiceWebViewClient(ServiceWebActivity activity) {
        super();
        this.activity=activity;
    }
    
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void onPageFinished(WebView view, String url) {
        view.getSettings().setJavaScriptEnabled(true);
        if(activity.source == 5){
            activity.titleView.setText(view.getTitle());
        }
        super.onPageFinished(view, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null && url.contains("jump://memberInfo?memberId=")) {
            String prefix = "jump://memberInfo?memberId=";
            String memberId = url.substring(url.indexOf(prefix) + prefix.length()).split("[&#]")[0];
            try {
                HeTargetListActivity.startWithMemberId(activity, Long.parseLong(memberId));
            } catch (NumberFormatException ignored) {
                // no usable member id in the link; nothing to open
            }
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
        // Jump links are consumed even when the id does not parse, so the WebView never tries to
        // load them.
        return true;
    }
}

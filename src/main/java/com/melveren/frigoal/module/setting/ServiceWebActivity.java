/*
 * Shows a web page in a WebView whose URL and screen kind arrive as intent extras written by
 * start. The source code picks a fixed title. For source 5 the title instead follows each loaded
 * page, set by ServiceChromeClient and ServiceWebViewClient through the package-visible source,
 * titleView, webView and progressLayout fields. The hardware back key steps back through web
 * history while any exists. The on-screen back button does so only on source 5 pages.
 */
package com.melveren.frigoal.module.setting;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseActivity;

public class ServiceWebActivity extends BaseActivity {
    WebView webView;
    LinearLayout progressLayout;
    int source;
    private String webUrl;
    private TextView backButton;
    TextView titleView;

    /**
     * "source" and "webUrl" are the only inputs; initViews reads them back under these same keys.
     */
    public static void start(Activity activity, int source, String webUrl) {
        Intent starter = new Intent(activity, ServiceWebActivity.class);
        starter.putExtra("source", source);
        starter.putExtra("webUrl", webUrl);
        activity.startActivity(starter);
    }

    @Override
    public final void initLayout() {
        setContentView(R.layout.activity_service_web);
    }

    @Override
    public final void initViews() {
        // A missing source extra defaults to 0, giving the consult title; any code outside 0 to 5
        // leaves the title text untouched.
        source = getIntent().getIntExtra("source", 0);
        webUrl = getIntent().getStringExtra("webUrl");
        backButton = (TextView)findViewById(R.id.back);
        backButton.setOnClickListener(this);
        progressLayout = (LinearLayout) findViewById(R.id.layout_progress);
        titleView = (TextView) findViewById(R.id.title);
        if (source == 0) {
            titleView.setText(getString(R.string.txt_title_consult));
        } else if (source == 1) {
            titleView.setText(getString(R.string.txt_title_complain));
        } else if (source == 2) {
            titleView.setText(getString(R.string.txt_title_world));
        }else if(source == 3){
            titleView.setText("排行榜");
        }else if(source == 4){
            titleView.setText("用户帮助");
        }else if(source == 5){
            titleView.setText("签到");
        }
        webView = (WebView) findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.loadUrl(webUrl);
        webView.setWebViewClient(new ServiceWebViewClient(this));
        webView.setWebChromeClient(new ServiceChromeClient(this));
    }

    @Override
    public final void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.back:      
            // On source 5, a title other than the literal 签到 means a later page has replaced the
            // title, so back restores 签到 and steps back one page instead of closing; once the
            // title is 签到 again, the next press closes the screen.
            if(source ==5 && !"签到".equals(titleView.getText().toString())){
                titleView.setText("签到");
                webView.goBack();
                break;
            }
            finish();
            break;
        default:
            break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is consumed only while the WebView has history; otherwise the default key
        // handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

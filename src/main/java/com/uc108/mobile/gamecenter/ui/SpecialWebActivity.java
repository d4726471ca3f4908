/*
 * Shows web content in a WebBaseActivity with the base web layout; onCreate runs the base steps in
 * order: read intent extras, find views, set the back button, configure the WebView, then register
 * download receivers.
 */
package com.uc108.mobile.gamecenter.ui;

import android.os.Bundle;
import android.view.KeyEvent;

import com.uc108.mobile.gamecenter.R;

public class SpecialWebActivity extends WebBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_web);
        readIntentExtras();
        initViews();
        setBackClickListener();
        setupWebView();
        registerDownloadReceivers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onWebViewReady();
    }

    @Override
    protected void setBackClickListener() {
        super.setBackClickListener();
    }

    @Override
    protected void setupWebView() {
        super.setupWebView();
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first walks the WebView's history and only leaves the activity when there is no
            // page to return to.
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}

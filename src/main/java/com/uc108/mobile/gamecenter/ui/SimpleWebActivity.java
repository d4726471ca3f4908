/*
 * Shows one web page from the "webviewUrl" extra under a toolbar titled from "toolBarName"; Back
 * walks the page history before leaving.
 */
package com.uc108.mobile.gamecenter.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.gamecenter.R;

/**
 * A plain web page (terms of service, privacy policy) with no bridge to the hall: URL in
 * "webviewUrl", title in "toolBarName". Links open inside the page.
 */
public class SimpleWebActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_web);
        ((TextView) findViewById(R.id.toolbar_tv)).setText(getIntent().getStringExtra("toolBarName"));
        findViewById(R.id.ibtn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = findViewById(R.id.wv_base);
        // A plain WebViewClient keeps followed links inside this view instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("webviewUrl");
        // Without a URL there is nothing to show, so the screen closes right away.
        if (url == null) {
            finish();
            return;
        }
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the page's own history and only closes the screen when none is
        // left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}

package com.uc108.mobile.gamecenter.ui;

import android.os.Bundle;

import com.uc108.mobile.gamecenter.R;

/**
 * Web page for events and menu links: URL in "webviewUrl" (or "3"), title in "toolBarName".
 */
public class EventWebActivity extends WebBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isRecreate) {
            return;
        }
        setContentView(R.layout.activity_base_web);
        readIntentExtras();
        initViews();
        setBackClickListener();
        setupWebView();
        registerDownloadReceivers();
    }
}

/*
 * Shows a web page through the base web activity's setup, but hides the standard toolbar and shows
 * a back image that finishes the activity. When isRecreate is set, onCreate and onDestroy return
 * right after their superclass calls, so the view setup and the onWebViewReady call are skipped.
 */
package com.uc108.mobile.gamecenter.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.uc108.mobile.gamecenter.R;

public class GameDetailWebActivity extends WebBaseActivity {
    private RelativeLayout toolbarLayout2;
    private ImageView backImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(isRecreate){
            return;
        }
        // The layout must be set before the findViewById calls and the inherited setup steps below
        // it.
        setContentView(R.layout.activity_base_web);
        toolbarLayout2 = (RelativeLayout)findViewById(R.id.toolbar_rl);
        toolbarLayout2.setVisibility(View.GONE);
        backImageView = (ImageView)findViewById(R.id.backImageView);
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        backImageView.setVisibility(View.VISIBLE);
        initViews();
        readIntentExtras();
        setBackClickListener();
        setupWebView();
        registerDownloadReceivers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(isRecreate){
            return;
        }
        onWebViewReady();
    }
}

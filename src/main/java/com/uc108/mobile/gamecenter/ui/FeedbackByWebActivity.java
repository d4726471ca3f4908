/*
 * Enables JavaScript with a plain WebViewClient so pages open inside the view, and loads the
 * feedback URL once in onCreate. Back presses walk the web history before closing the screen.
 */
package com.uc108.mobile.gamecenter.ui;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebViewClient;

import com.uc108.hallcommonutils.utils.HallRequestUtils;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.gamecenter.profilemodule.databinding.ActivityFeedbackbywebBinding;

/**
 * The feedback page of the service site (HallRequestUtils.getFeedbackUrl()); an access id in
 * "FEEDBACK_ACCESSID" picks the feedback entry.
 */
public class FeedbackByWebActivity extends BaseActivity {

    private ActivityFeedbackbywebBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFeedbackbywebBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.webview.getSettings().setJavaScriptEnabled(true);
        binding.webview.setWebViewClient(new WebViewClient());
        Uri.Builder url = Uri.parse(HallRequestUtils.getFeedbackUrl()).buildUpon();
        String accessId = getIntent().getStringExtra("FEEDBACK_ACCESSID");
        // A missing or empty access id leaves the URL unchanged; otherwise the id is appended as
        // an encoded accessid query parameter.
        if (!TextUtils.isEmpty(accessId)) {
            url.appendQueryParameter("accessid", accessId);
        }
        binding.webview.loadUrl(url.build().toString());
    }

    @Override
    public void onBackPressed() {
        // Back finishes the activity only once the web view has no earlier page to return to.
        if (binding.webview.canGoBack()) {
            binding.webview.goBack();
        } else {
            super.onBackPressed();
        }
    }
}

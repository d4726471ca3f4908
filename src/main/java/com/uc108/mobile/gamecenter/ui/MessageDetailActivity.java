/*
 * Shows one message from the "message" intent extra: its title, a time label and its body. The
 * "hasWebView" extra chooses whether the body is rendered as HTML in a WebView or as plain text in
 * a TextView. initViews sets the visibility of the two views and bindMessage fills the chosen one,
 * so initViews must run first.
 */
package com.uc108.mobile.gamecenter.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.uc108.mobile.api.friend.bean.Message;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.util.GameCenterUtils;

public class MessageDetailActivity extends BaseActivity {

    private Message message;
    private WebView contentWebView;
    private TextView contentView;
    private ImageButton backButton;
    private TextView titleView;
    private TextView timeView;
    private ScrollView scrollView;

    private boolean hasWebView = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        message = (Message) getIntent().getExtras().getSerializable("message");
        // Bundle.getBoolean gives false when the key is absent, which selects the plain-text view.
        hasWebView = getIntent().getExtras().getBoolean("hasWebView");
        initViews();
        bindMessage();
    }

    private void initViews() {
        scrollView = (ScrollView) findViewById(R.id.message_detail_sv);
        backButton = (ImageButton) findViewById(R.id.ibtn_back);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MessageDetailActivity.this.finish();
                MessageDetailActivity.this.overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
            }
        });
        titleView = (TextView) findViewById(R.id.message_title_tv);
        timeView = (TextView) findViewById(R.id.message_time_tv);
        contentView = (TextView) findViewById(R.id.message_content_tv);
        contentWebView = (WebView) findViewById(R.id.message_content_wv);
        contentWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false leaves the event unconsumed, so the WebView still scrolls and
                // handles taps itself.
                return false;
            }
        });
        if (hasWebView) {
            contentWebView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
        } else {
            contentWebView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
        }
    }

    private void bindMessage() {
        titleView.setText(message.getTitle());

        // An empty or "0" show time falls back to the creation time text as stored. Otherwise the
        // show time is parsed as a long, so "1500" becomes 1500L, and formatted by
        // GameCenterUtils.formatDateLabel.
        if (TextUtils.isEmpty(message.getShowTime()) || message.getShowTime().equals("0")) {
            timeView.setText(message.getCreateTime());
        } else {
            timeView.setText(GameCenterUtils.formatDateLabel(Long.valueOf(message.getShowTime())));
        }
        if (!hasWebView) {
            contentView.setText(message.getContent());
        } else {
            contentWebView.getSettings().setDefaultFontSize(15);
            // The message body is loaded as an HTML string in UTF-8, with an empty history URL.
            contentWebView.loadDataWithBaseURL("fake://not/needed", message.getContent(), "text/html", "utf-8", "");
            contentWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(
                        WebView view, String url) {
                    // Links load inside this WebView. Returning true tells it the host handled the
                    // navigation, so no other app is asked to open the link.
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onReceivedError(
                        WebView view, int errorCode, String description,
                        String failingUrl) {
                    // Load errors surface only as a short toast carrying the WebView's error
                    // description.
                    Toast.makeText(MessageDetailActivity.this, "Oh no! " + description, Toast.LENGTH_SHORT).show();
                }
            });
        }

    }
}

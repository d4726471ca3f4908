/*
 * Shows a toolbar title and an HTML string, both passed in the intent, inside the WebView screen
 * from WebBaseActivity. onCreate reads the extras, builds the views and sets up the WebView.
 * startLoadUrl then loads the string directly, or shows an empty view when there is no text. The
 * start helper writes the extras under the same keys that readIntentExtras reads back.
 */
package com.uc108.mobile.gamecenter.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.uc108.mobile.gamecenter.R

class HtmlTextActivity : WebBaseActivity() {

    private var htmlText: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When isRecreate is true, both onCreate and onDestroy return right after the base call,
        // so no layout, extras or WebView setup happen.
        if (isRecreate) {
            return
        }
        setContentView(R.layout.activity_html_text)
        readIntentExtras()
        initViews()
        setBackClickListener()
        setupWebView()
        registerDownloadReceivers()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setFixStatusBarStyle(false, false)
    }

    override fun setBackClickListener() {
        backButton.setOnClickListener {
            // The back button walks back through the WebView history first and closes the screen
            // only when there is nothing left to go back to.
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                finish()
                overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isRecreate) {
            return
        }
        onWebViewReady()
    }

    override fun readIntentExtras() {
        super.readIntentExtras()
        // webUrl gets a fixed value because the content comes from htmlText, which startLoadUrl
        // loads, and not from a URL.
        webUrl = "placeholder"
        htmlText = intent?.getStringExtra("htmlText")
        toolbarName = intent.getStringExtra("toolBarName")
    }

    override fun startLoadUrl() {
        // A null or empty htmlText shows the empty view with toolbarName followed by a "content is
        // empty" suffix.
        if (!TextUtils.isEmpty(htmlText)) {
            emptyView?.visibility = View.GONE
            // Loads the string as text/html in utf-8 with a null base URL and a null history URL.
            webView.loadDataWithBaseURL(null, htmlText, "text/html", "utf-8", null)
        } else {
            emptyView?.visibility = View.VISIBLE
            emptyView?.setNoContent("${toolbarName}内容为空")
        }
    }

    companion object {
        fun start(context: Context?, toolBarName: String?, htmlText: String?) {
            // A null context makes this do nothing; the two extras are stored under "htmlText" and
            // "toolBarName".
            if (context == null) return
            val intent = Intent(context, HtmlTextActivity::class.java)
            intent.putExtra("htmlText", htmlText)
            intent.putExtra("toolBarName", toolBarName)
            context?.startActivity(intent)
        }
    }
}

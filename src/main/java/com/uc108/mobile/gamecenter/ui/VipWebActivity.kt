package com.uc108.mobile.gamecenter.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.cymevo.m.ctwebview.view.CtWebview
import com.uc108.hallcommonutils.utils.HallRequestUtils
import com.uc108.mobile.gamecenter.databinding.ActivityVipWebBinding

/**
 * Web page of the member (VIP) site. Its layout holds the web view in webFl under a title bar
 * whose background the page switches (fixTitleBarBg).
 */
class VipWebActivity : WebBaseActivity() {

    private lateinit var binding: ActivityVipWebBinding

    companion object {
        /** True for a page on the member site's base URL. */
        fun isVipUrl(url: String?): Boolean =
            !url.isNullOrEmpty() && url.startsWith(HallRequestUtils.getVipBaseUrl())

        fun isVipWebUrl(url: String?): Boolean = isVipUrl(url)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isRecreate) {
            return
        }
        binding = ActivityVipWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        readIntentExtras()
        initViews()
        setBackClickListener()
        setupWebView()
        registerDownloadReceivers()
    }

    override fun initViews() {
        super.initViews()
        webView = CtWebview(this)
        binding.webFl.addView(webView, 0, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        binding.backImageView.setOnClickListener { finish() }
    }

    fun getTitleBarHeight(): Int = binding.toolbarRl.height

    /** The page asks for the solid title bar background (true) or none (false). */
    fun fixTitleBarBg(fixed: Boolean) {
        binding.titleBarBgV.visibility = if (fixed) View.VISIBLE else View.GONE
    }
}

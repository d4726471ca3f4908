/*
 * A web page for the home tabs that loads its web view only when the tab is first shown.
 */
package com.uc108.mobile.gamecenter.ui.fragment

import android.os.Bundle

/**
 * 首页WebView
 */
class HomeWebTabFragment : WebFragment() {
    var haveLoaded = false

    companion object {
        /**
         * Stores the URL and status-bar flag in the arguments under the keys webUrl and
         * isNeedStatusBar.
         */
        fun  newInstance(webUrl:String?,isNeedStatusBar:Boolean):HomeWebTabFragment{
            val bundle = Bundle()

            bundle.putString("webUrl", webUrl)
            bundle.putBoolean("isNeedStatusBar", isNeedStatusBar)

            val homeWebTabFragment = HomeWebTabFragment()
            homeWebTabFragment.arguments = bundle

            return homeWebTabFragment
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The web view is loaded only once, the first time the tab becomes visible
        if (isVisibleToUser && !haveLoaded) {
            haveLoaded = true
            super.initWebView()
        }
    }

    /**
     * Left empty so that calls on this fragment do nothing; loading goes only through
     * super.initWebView in setUserVisibleHint.
     */
    override fun initWebView() {
    }
}

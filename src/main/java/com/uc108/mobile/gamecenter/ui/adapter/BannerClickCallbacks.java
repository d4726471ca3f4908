package com.uc108.mobile.gamecenter.ui.adapter;

/**
 * Click callbacks of the banner pagers.
 */
public interface BannerClickCallbacks {
    interface OnBannerClickListener {
        void onBannerClick();
    }
}

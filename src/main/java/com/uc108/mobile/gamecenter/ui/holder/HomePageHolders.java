/*
 * Creates and keeps the three home-page view helpers, each built from the same activity and
 * fragment and set up as soon as it is created. The getters return null until the matching init
 * method has run.
 */
package com.uc108.mobile.gamecenter.ui.holder;

import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.gamecenter.ui.fragment.NewHomePageFragment;

public class HomePageHolders {

    private HomeBannerHolder bannerHolder;
    private HomeMyGameHolder gameListHolder;
    private HomeCardSection toolbarHolder;

    /**
     * Each init call replaces the stored helper with a new one, so calling it twice drops the
     * earlier instance.
     */
    public void initBanner(BaseActivity mActivity, NewHomePageFragment fragment) {
        bannerHolder = new HomeBannerHolder(mActivity,fragment);
        bannerHolder.setupViews();
    }

    public HomeBannerHolder getBannerHolder() {
        return bannerHolder;
    }

    public void initGameList(BaseActivity mActivity, NewHomePageFragment fragment) {
        gameListHolder = new HomeMyGameHolder(mActivity,fragment);
        gameListHolder.bindViews();
    }

    public HomeMyGameHolder getGameListHolder() {
        return gameListHolder;
    }

    public void initToolbar(BaseActivity mActivity, NewHomePageFragment fragment) {
        toolbarHolder = new HomeCardSection(mActivity,fragment);
        toolbarHolder.bindClickListeners();
    }

    public HomeCardSection getToolbarHolder() {
        return toolbarHolder;
    }

}

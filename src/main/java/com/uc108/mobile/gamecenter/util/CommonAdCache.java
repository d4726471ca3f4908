package com.uc108.mobile.gamecenter.util;

import com.uc108.mobile.api.hall.bean.CommonAdBean;

import java.util.ArrayList;

/**
 * The hall's custom ads in memory: the splash's three parts (background, content, button) with
 * their show and countdown times, and the home screen's strong banner. Empty until ads are put in.
 */
public class CommonAdCache {
    public static final CommonAdCache instance = new CommonAdCache();

    private final ArrayList<CommonAdBean> splashAds = new ArrayList<>();
    private final ArrayList<CommonAdBean> bannerAds = new ArrayList<>();
    private long totalShowTime;
    private long countdownMillis;

    public static ArrayList<CommonAdBean> getBannerAds() {
        return new ArrayList<>(instance.bannerAds);
    }

    public ArrayList<CommonAdBean> getAdBeans() {
        return new ArrayList<>(splashAds);
    }

    public ArrayList<CommonAdBean> getAds() {
        return getAdBeans();
    }

    public long getTotalShowTime() {
        return totalShowTime;
    }

    public long getCountdownMillis() {
        return countdownMillis;
    }
}

package com.uc108.mobile.gamecenter.cache;

import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;

/**
 * The old screens' game lookup: by package name (a download task's key), else by game
 * abbreviation, in the hall's game cache.
 */
public class AppBeanCache {
    private static final AppBeanCache INSTANCE = new AppBeanCache();

    public static AppBeanCache getInstance() {
        return INSTANCE;
    }

    public AppBean getAppBean(String key) {
        if (key == null) {
            return null;
        }
        AppBean appBean = GameCacheManager.getInstance().getAppCache(key);
        return appBean != null ? appBean : GameCacheManager.getInstance().getAppCacheByAbbr(key);
    }
}

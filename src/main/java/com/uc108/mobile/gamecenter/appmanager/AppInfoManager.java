package com.uc108.mobile.gamecenter.appmanager;

import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;

/**
 * Game lookup of the older screens by game code (abbreviation), on the current game cache.
 */
public class AppInfoManager {
    private static final AppInfoManager INSTANCE = new AppInfoManager();

    public static AppInfoManager getInstance() {
        return INSTANCE;
    }

    /** The cached game with this code, or null. */
    public AppBean getAppBean(String appCode) {
        return GameCacheManager.getInstance().getAppCacheByAbbr(appCode);
    }
}

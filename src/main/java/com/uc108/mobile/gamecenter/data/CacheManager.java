package com.uc108.mobile.gamecenter.data;

import com.uc108.mobile.api.apimanager.ApiManager;

/**
 * Locally kept game data of the older screens: how often a game was launched here, as the hall
 * counts it.
 */
public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public int getLaunchCount(String packageName) {
        return ApiManager.getHallApi().getLaunchTimes(packageName);
    }

    /** The game known here under this package name, or null. */
    public com.uc108.mobile.api.gamelibrary.bean.AppBean getAppBean(String packageName) {
        return com.uc108.mobile.gamecenter.dao.AppDataDao.getAppBean(packageName);
    }
}

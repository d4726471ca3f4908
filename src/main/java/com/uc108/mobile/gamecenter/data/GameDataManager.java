package com.uc108.mobile.gamecenter.data;

import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;

/** The game catalog of the older H5 pages, looked up by game abbreviation. */
public class GameDataManager {
    private static final GameDataManager INSTANCE = new GameDataManager();

    public static GameDataManager getInstance() {
        return INSTANCE;
    }

    public AppBean getAppBean(String gameAbbreviation) {
        return GameCacheManager.getInstance().getAppCacheByAbbr(gameAbbreviation);
    }
}

package com.uc108.mobile.gamecenter.db;

import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamelibrary.db.GameDBManager;

/**
 * The hall's local game records, as the game library's database keeps them.
 */
public class AppDbManager {
    private static final AppDbManager INSTANCE = new AppDbManager();

    public static AppDbManager getInstance() {
        return INSTANCE;
    }

    /** The stored record of the game with this package, or null. */
    public AppBean getAppByPackageName(String packageName) {
        return GameDBManager.getAppBean(packageName);
    }
}

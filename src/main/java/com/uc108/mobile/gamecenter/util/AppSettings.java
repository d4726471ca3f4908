package com.uc108.mobile.gamecenter.util;

import android.content.Context;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

/**
 * Settings of the older screens: whether this user has bound a superior (promoter), the open-room
 * search history and keyword upload time (kept by AppPreferences).
 */
public class AppSettings {
    private static final AppSettings INSTANCE = new AppSettings();

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    public void setSuperiorBound(boolean bound) {
        CtGlobalDataCenter.applicationContext.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
                .edit().putBoolean("superior_bound", bound).apply();
    }

    /** Open-room search history, newest first, items joined by AppPreferences.searchSeparator. */
    public String getSearchHistory() {
        return AppPreferences.getInstance().getYiqiwanSearchKeywordHistory();
    }

    public void addSearchHistory(String keyword) {
        AppPreferences.getInstance().addYiqiwanSearchKeyword(keyword);
    }

    public void clearSearchHistory() {
        AppPreferences.getInstance().clearYiqiwanSearchKeywordHistory();
    }

    /** When the searched keywords were last uploaded (ms). */
    public long getLastKeywordUploadTime() {
        return AppPreferences.getInstance().getLastUploadKeywordTime();
    }

    public void saveKeywordUploadTime() {
        AppPreferences.getInstance().markKeywordUploadTime();
    }

    /** The search box's suggested keyword. */
    public String getSearchKey() {
        return AppPreferences.getInstance().getHomegameSearchKey();
    }
}

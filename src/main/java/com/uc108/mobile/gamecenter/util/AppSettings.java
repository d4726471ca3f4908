package com.uc108.mobile.gamecenter.util;

import android.content.Context;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

/**
 * Settings of the older screens: whether this user has bound a superior (promoter).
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
}

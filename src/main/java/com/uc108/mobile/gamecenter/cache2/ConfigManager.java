package com.uc108.mobile.gamecenter.cache2;

import android.content.Context;
import android.content.SharedPreferences;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.mobile.gamecenter.profilemodule.utils.ProfileConfigUtils;

/**
 * Settings of the older screens, kept in their own preferences file: the update type (2: a
 * forced update is pending, room commands wait), whether the clipboard room-command check is
 * skipped, and the per-user third-party bind flag.
 */
public class ConfigManager {
    private static final String PREFS = "hall_config2";
    private static final String KEY_UPDATE_TYPE = "update_type";
    private static final String KEY_SKIP_CLIPBOARD = "skip_clipboard_check";
    private static final String KEY_USER_FLAG = "user_flag_";
    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return CtGlobalDataCenter.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public int getUpdateType() {
        return prefs().getInt(KEY_UPDATE_TYPE, 0);
    }

    public boolean isSkipClipboardCheck() {
        return prefs().getBoolean(KEY_SKIP_CLIPBOARD, false);
    }

    public void setUserFlag(String userId, boolean flag) {
        prefs().edit().putBoolean(KEY_USER_FLAG + userId, flag).apply();
    }

    /** The user's flower count, kept where the current profile screens keep it. */
    public int getFlowerCount(int userId) {
        return ProfileConfigUtils.getInstance().getFlowerNumber(userId);
    }

    public void setFlowerCount(int userId, int count) {
        ProfileConfigUtils.getInstance().setFlowerNumber(userId, count);
    }
}

package com.uc108.mobile.gamecenter.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

/**
 * Per-user picture data of the older screens, kept in preferences: the portrait url (the first
 * portrait of the user's album) and the avatar (url or local path of the uploaded head).
 */
public class CacheManager {
    private static final String PREFS = "hall_storage_cache";
    private static final String KEY_PORTRAIT = "portrait_url_";
    private static final String KEY_AVATAR = "user_avatar_";
    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return CtGlobalDataCenter.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The saved portrait url, "" when none is saved. */
    public String getPortraitUrl(String userId) {
        return prefs().getString(KEY_PORTRAIT + userId, "");
    }

    public void savePortraitUrl(String userId, String url) {
        prefs().edit().putString(KEY_PORTRAIT + userId, url).apply();
    }

    public void saveAvatarUrl(String userId, String url) {
        savePortraitUrl(userId, url);
    }

    /** The saved avatar, "" when the user has none. */
    public String getUserAvatar(String userId) {
        return prefs().getString(KEY_AVATAR + userId, "");
    }

    public void saveUserAvatar(String userId, String avatar) {
        prefs().edit().putString(KEY_AVATAR + userId, avatar).apply();
    }
}

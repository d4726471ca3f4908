/*
 * A singleton that gives older screens one place for their settings. Each value the current code
 * keeps elsewhere is forwarded to that store: AppPreferences, AccountConfigUtils,
 * ProfileConfigUtils or the cache2 ConfigManager. The rest are read and written in a private
 * SharedPreferences file. Writes use apply(), so the new value is visible in memory at once while
 * the disk write finishes later.
 */
package com.uc108.mobile.gamecenter.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.mobile.gamecenter.accountmodule.utils.AccountConfigUtils;
import com.uc108.mobile.gamecenter.profilemodule.utils.ProfileConfigUtils;
import com.uc108.mobile.gamecenter.util.AppPreferences;

/**
 * Settings of the older screens. Values the current version keeps elsewhere are read there
 * (silent update, superior, QQ/WeChat login switches, flowers, tongbao, share json, update type);
 * the rest stand in this class's own preferences file.
 */
public class ConfigManager {
    /**
     * The file name under which the values are stored; renaming it leaves earlier values behind.
     */
    private static final String PREFS = "hall_config";
    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * Looked up on each call from the global application context, which must be set before any
     * getter or setter here runs.
     */
    private SharedPreferences prefs() {
        return CtGlobalDataCenter.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** 2: a forced update is pending. */
    public int getUpgradeType() {
        // Fully qualified because that class shares this class's simple name.
        return com.uc108.mobile.gamecenter.cache2.ConfigManager.getInstance().getUpdateType();
    }

    public boolean isSilentUpdateEnabled() {
        return AppPreferences.getInstance().isOpenSilentDownload();
    }

    public void setSilentUpdateEnabled(boolean enabled) {
        AppPreferences.getInstance().setOpenSilentDownload(enabled);
    }

    public boolean canModifySuperior() {
        return AppPreferences.getInstance().isKeyCanBindSuperior();
    }

    public boolean isSuperiorSet() {
        return AppPreferences.getInstance().isBindSuperior();
    }

    public boolean isQqLoginEnabled() {
        return AccountConfigUtils.getInstance().getQQLoginEnable();
    }

    public boolean isWechatLoginEnabled() {
        return AccountConfigUtils.getInstance().getWechatLoginEnable();
    }

    public void saveQqLoginDate(String userId, String date) {
        // The key is per user: userId "42" is stored under "qq_login_date_42", with the date
        // string kept as given.
        prefs().edit().putString("qq_login_date_" + userId, date).apply();
    }

    public void saveWechatLoginDate(String userId, String date) {
        prefs().edit().putString("wechat_login_date_" + userId, date).apply();
    }

    public void setSwitchAccount(boolean switching) {
        prefs().edit().putBoolean("switch_account", switching).apply();
    }

    public boolean isSwitchAccount() {
        // Defaults to false when it was never set.
        return prefs().getBoolean("switch_account", false);
    }

    public void setNewUser(boolean newUser) {
        prefs().edit().putBoolean("new_user", newUser).apply();
    }

    public void saveSignatureCode(int code) {
        prefs().edit().putInt("signature_code", code).apply();
    }

    public boolean isFirstStart() {
        // Stays true until setFirstStart(false) is stored.
        return prefs().getBoolean("first_start", true);
    }

    public void setFirstStart(boolean firstStart) {
        prefs().edit().putBoolean("first_start", firstStart).apply();
    }

    public String getShareJson() {
        return ProfileConfigUtils.getInstance().getKeyShareJson();
    }

    /** The user's happy coins as last answered ("0" when unknown). */
    public String getHappyCoin(int userId) {
        return ProfileConfigUtils.getInstance().getHappyCoinNumberTotal(userId);
    }

    public int getTongbao(int userId) {
        return ProfileConfigUtils.getInstance().getTongbaoNumber(userId);
    }

    public void setTongbao(int userId, int tongbao) {
        ProfileConfigUtils.getInstance().setTongbaoNumber(userId, tongbao);
    }

    public int getFlowerCount(int userId) {
        return ProfileConfigUtils.getInstance().getFlowerNumber(userId);
    }

    public void setFlowerCount(int userId, int count) {
        ProfileConfigUtils.getInstance().setFlowerNumber(userId, count);
    }

    public int getFlowerTotal(String userId) {
        // Same result as getSavedFlowerCount.
        return getSavedFlowerCount(userId);
    }

    public int getSavedFlowerCount(String userId) {
        // "15" reads the flower count of user 15. A non-numeric id or null makes Integer.parseInt
        // throw NumberFormatException, which yields 0.
        try {
            return getFlowerCount(Integer.parseInt(userId));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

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
    private static final String KEY_IDENTIFIED_GUIDE = "identified_guide_";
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

    /** The ids of the user's latest visitors, comma-separated ("" when none kept). */
    public String getVisitIds(String userId) {
        return ProfileConfigUtils.getInstance().getRecentVisitorIds(userId);
    }

    public void saveVisitorIds(String userId, String ids) {
        ProfileConfigUtils.getInstance().saveRecentVisitorIds(userId, ids);
    }

    /** The city the user picked ("" when none). */
    public String getPreferredCity() {
        return ProfileConfigUtils.getInstance().getLastChoiceCity();
    }

    /** The city of the last location fix ("" when none). */
    public String getSavedCity() {
        return ProfileConfigUtils.getInstance().getLastLocateCity();
    }

    /** The city the server placed the network address in ("" when none). */
    public String getFallbackCity() {
        return ProfileConfigUtils.getInstance().getLastNetCity();
    }

    /** Whether the local-star guide for identified users is still to be shown to this user. */
    public boolean shouldShowIdentifiedGuide(String userId) {
        return prefs().getBoolean(KEY_IDENTIFIED_GUIDE + userId, true);
    }

    public void setShowIdentifiedGuide(String userId, boolean show) {
        prefs().edit().putBoolean(KEY_IDENTIFIED_GUIDE + userId, show).apply();
    }

    public int getLocalFlowerCount(String userId) {
        return getFlowerCount(Integer.parseInt(userId));
    }

    /** The user's sex as last chosen here: 0 male, 1 female, -1 unset. */
    public int getUserSex(String userId) {
        return prefs().getInt("user_sex_" + userId, -1);
    }

    public void setUserSex(String userId, int sex) {
        prefs().edit().putInt("user_sex_" + userId, sex).apply();
    }

    /** Whether the hint that portraits can be dragged into order is still shown. */
    public boolean isShowDragTip() {
        return prefs().getBoolean("show_drag_tip", true);
    }

    public void setShowDragTip(boolean show) {
        prefs().edit().putBoolean("show_drag_tip", show).apply();
    }

    public boolean isShowAvatarTips() {
        return isShowDragTip();
    }

    public void setShowAvatarTips(boolean show) {
        setShowDragTip(show);
    }

    /** Whether saved portraits are handed to the server's review (on unless switched off). */
    public boolean isPortraitAuditEnabled() {
        return prefs().getBoolean("portrait_audit", true);
    }

    public boolean isPortraitSyncEnabled() {
        return isPortraitAuditEnabled();
    }

    /** The area the user picked ("" when none). */
    public String getProvinceName() {
        return ProfileConfigUtils.getInstance().getLastChoiceProvince();
    }

    public String getCityName() {
        return getPreferredCity();
    }

    public String getDistrictName() {
        return ProfileConfigUtils.getInstance().getLastChoiceDistrict();
    }

    /** The area of the last location fix ("" when none). */
    public String getLocationProvince() {
        return ProfileConfigUtils.getInstance().getLastLocateProvince();
    }

    public String getLocationCity() {
        return getSavedCity();
    }

    public String getLocationDistrict() {
        return ProfileConfigUtils.getInstance().getLastLocateDistrict();
    }

    /** The user's flower count as last kept here (the old chat window's names). */
    public int getCachedFlowerCount(int userId) {
        return getFlowerCount(userId);
    }

    public int getFlowerCount(String userId) {
        return getLocalFlowerCount(userId);
    }

    // The forms that the screens moved into the account and profile modules call.
    /** The QQ and WeChat sign-in switches the hall's config answer sets (HallApi2 IsQQOrWeChatLogin). */
    public boolean isQqLoginEnabled() {
        return com.uc108.mobile.gamecenter.accountmodule.utils.AccountConfigUtils.getInstance().getQQLoginEnable();
    }

    public boolean isWeixinLoginEnabled() {
        return com.uc108.mobile.gamecenter.accountmodule.utils.AccountConfigUtils.getInstance().getWechatLoginEnable();
    }

    /** Whether the settings screen's account switch is on (config.ConfigManager.setSwitchAccount). */
    public boolean isAccountSwitchEnabled() {
        return com.uc108.mobile.gamecenter.config.ConfigManager.getInstance().isSwitchAccount();
    }

    public void setModifyNicknameEnabled(boolean enabled, String userId) {
        prefs().edit().putBoolean("modify_nickname_" + userId, enabled).apply();
    }

    public void setCityModified(boolean modified) {
        prefs().edit().putBoolean("city_modified", modified).apply();
    }

    /** The area picked on the choose-location screen (a display name stands in the district's place). */
    public void saveCity(String province, String city, String district) {
        ProfileConfigUtils.getInstance().setLastChoice(province, city, district);
    }

    /** The picked city as the location the local games are asked for (HallConfigManager's last choice). */
    public void saveLocation(String province, String city, String district) {
        com.uc108.mobile.gamecenter.constants.HallConfigManager.getInstance().setLastChoiceLocation(city);
    }

    public String getSelectedCity() {
        return getPreferredCity();
    }

    public String getSelectedDistrict() {
        return getDistrictName();
    }

    public String getHistoryCities() {
        return ProfileConfigUtils.getInstance().getHistoryCities();
    }

    public String getHistoryProvinces() {
        return ProfileConfigUtils.getInstance().getHistoryProvinces();
    }

    public String getHistoryDisplayNames() {
        return ProfileConfigUtils.getInstance().getHistoryDisplayNames();
    }

    public void saveRecentVisitorIds(String userId, String ids) {
        saveVisitorIds(userId, ids);
    }

    public String getVisitListJson(String userId) {
        return ProfileConfigUtils.getInstance().getVisitListJson(userId);
    }

    public void saveVisitListJson(String userId, String json) {
        ProfileConfigUtils.getInstance().saveVisitListJson(userId, json);
    }
}

/*
 * Reads and writes the profile module's settings and cached values in one SharedPreferences file
 * named after the app package, which prefs() looks up again on every call. Each getter passes a
 * default that stands for "never written", such as "" for strings, 0 or -1 for ints, and false or
 * true for flags. Values that belong to one user are stored under the constant key with the user
 * id put in front of it. The other values are shared by every user of the device. Every write goes
 * through apply().
 */
package com.uc108.mobile.gamecenter.profilemodule.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

/**
 * Profile module settings and cached counts, in the app's package-named SharedPreferences file.
 * Per-user values are kept under the userId as key prefix.
 */
public class ProfileConfigUtils {
    /**
     * Keys from here through the happy coin pair are used with a user id prefix. For example, user
     * 42 and KEY_FLOWER_NUMBER give "42key_flower_number", so each account on the device keeps its
     * own counts.
     */
    private static final String KEY_FLOWER_NUMBER = "key_flower_number";
    private static final String KEY_DUIHUANQUAN_NUMBER = "key_duihuanquan_number";
    private static final String KEY_TONGBAO_NUMBER = "key_tongbao_number";
    private static final String KEY_HAPPY_COIN_TOTAL = "key_happy_coin_total";
    private static final String KEY_HAPPY_COIN_CAN_GIVE = "key_happy_coin_can_give";
    /**
     * These keys are mostly used bare and hold one value for the whole device. Among them, only
     * the nearby total, the visit list and the recent visitor ids get a user id prefix.
     */
    private static final String KEY_HAPPY_COIN_AGENT_WECHAT = "key_happy_coin_agent_wechat";
    private static final String KEY_HAPPY_COIN_AGENT_QQ = "key_happy_coin_agent_qq";
    private static final String KEY_HAPPY_COIN_PAY = "key_happy_coin_pay";
    private static final String KEY_HAPPY_COIN_GIVE = "key_happy_coin_give";
    private static final String KEY_NEARBY_SETTING = "key_nearby_setting";
    private static final String KEY_NEARBY_CACHE_ALL_NUMBER = "key_nearby_cache_all_number";
    private static final String KEY_VISIT_LIST_JSON = "key_visit_list_json";
    private static final String KEY_RECENT_VISITOR_IDS = "key_recent_visitor_ids";
    private static final String KEY_CACHE_TASK = "key_cache_task";
    private static final String KEY_SHARE_JSON = "key_share_json";
    private static final String KEY_USE_HEAD_FRAME = "key_use_head_frame";
    private static final String KEY_PROFILE_TIPS_NEED_SHOW = "key_profile_tips_need_show";
    private static final String KEY_HAS_SHOWED_CHANGE_CITY = "key_has_showed_change_city";
    private static final String KEY_IGNORE_DITUI_CITY = "key_ignore_ditui_city";
    private static final String KEY_STATUS_FOR_DRAW_AWARD = "key_status_for_draw_award";
    private static final String KEY_USER_FOR_DRAW_AWARD = "key_user_for_draw_award";
    private static final String KEY_BIND_SUPERIOR_FOR_DRAW_AWARD = "key_bind_superior_for_draw_award";
    private static final String KEY_LAST_CHOICE_PROVINCE = "key_last_choice_province";
    private static final String KEY_LAST_CHOICE_CITY = "key_last_choice_city";
    private static final String KEY_LAST_CHOICE_DISTRICT = "key_last_choice_district";
    private static final String KEY_HISTORY_CITIES = "key_history_cities";
    private static final String KEY_HISTORY_PROVINCES = "key_history_provinces";
    private static final String KEY_HISTORY_DISPLAY_NAMES = "key_history_display_names";
    private static final String KEY_LAST_LOCATE_PROVINCE = "key_last_locate_province";
    private static final String KEY_LAST_LOCATE_CITY = "key_last_locate_city";
    private static final String KEY_LAST_LOCATE_DISTRICT = "key_last_locate_district";
    private static final String KEY_LAST_NET_PROVINCE = "key_last_net_province";
    private static final String KEY_LAST_NET_CITY = "key_last_net_city";
    private static final String KEY_LAST_NET_DISTRICT = "key_last_net_district";

    /**
     * Every member reaches the file through here, so CtGlobalDataCenter.applicationContext has to
     * be set before any getter or setter runs.
     */
    private static SharedPreferences prefs() {
        return CtGlobalDataCenter.applicationContext.getSharedPreferences(CtGlobalDataCenter.applicationContext.getPackageName(), Context.MODE_PRIVATE);
    }

    public static ProfileConfigUtils getInstance() {
        return Holder.instance;
    }

    private static class Holder {
        static ProfileConfigUtils instance = new ProfileConfigUtils();
    }

    /**
     * A key that was never written reads as the empty string, not null.
     */
    private String getString(String key) {
        return prefs().getString(key, "");
    }

    /**
     * apply() queues the disk write and returns at once. A read right after still sees the new
     * value, because SharedPreferences keeps it in memory.
     */
    private void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /**
     * Public, so callers can keep their own flags in this file. The key is used exactly as given,
     * with no user prefix.
     */
    public boolean getBooleanValue(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public void setBooleanValue(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    private int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    private void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    /**
     * A count never stored for that user reads as 0.
     */
    public int getFlowerNumber(int userId) { return getInt(userId + KEY_FLOWER_NUMBER, 0); }
    public void setFlowerNumber(int userId, int number) { putInt(userId + KEY_FLOWER_NUMBER, number); }
    public void setDuihuanquanNumber(int userId, int number) { putInt(userId + KEY_DUIHUANQUAN_NUMBER, number); }
    public int getTongbaoNumber(int userId) { return getInt(userId + KEY_TONGBAO_NUMBER, 0); }
    public void setTongbaoNumber(int userId, int number) { putInt(userId + KEY_TONGBAO_NUMBER, number); }

    /** Happy coin amounts are kept as the server's decimal strings, "0" when unknown. */
    public String getHappyCoinNumberTotal(int userId) { return prefs().getString(userId + KEY_HAPPY_COIN_TOTAL, "0"); }
    /**
     * Stored under the same user-prefixed key that getHappyCoinNumberTotal reads. Any string is
     * accepted, with no check that it is a number.
     */
    public void setHappyCoinNumberTotal(int userId, String number) { putString(userId + KEY_HAPPY_COIN_TOTAL, number); }
    public String getHappyCoinNumberCanGive(int userId) { return prefs().getString(userId + KEY_HAPPY_COIN_CAN_GIVE, "0"); }
    public void setHappyCoinNumberCanGive(int userId, String number) { putString(userId + KEY_HAPPY_COIN_CAN_GIVE, number); }

    public String getHappyCoinAgentWechat() { return getString(KEY_HAPPY_COIN_AGENT_WECHAT); }
    public void setHappyCoinAgentWechat(String value) { putString(KEY_HAPPY_COIN_AGENT_WECHAT, value); }
    public String getHappyCoinAgentQQ() { return getString(KEY_HAPPY_COIN_AGENT_QQ); }
    public void setHappyCoinAgentQQ(String value) { putString(KEY_HAPPY_COIN_AGENT_QQ, value); }
    public boolean getHappyCoinPayShow() { return getBooleanValue(KEY_HAPPY_COIN_PAY, false); }
    public void setHappyCoinPayShow(boolean show) { setBooleanValue(KEY_HAPPY_COIN_PAY, show); }
    public boolean getHappyCoinGiveShow() { return getBooleanValue(KEY_HAPPY_COIN_GIVE, false); }
    public void setHappyCoinGiveShow(boolean show) { setBooleanValue(KEY_HAPPY_COIN_GIVE, show); }

    /** The total of the last nearby answer for this user, shown with the cached list. */
    public int getNearbyCacheAllNumber(String userId) { return getInt(userId + KEY_NEARBY_CACHE_ALL_NUMBER, 0); }
    /**
     * The user id is a String here, yet the key comes out the same as with an int: "42" and 42
     * both give "42key_nearby_cache_all_number". The count comes first in the parameters.
     */
    public void setKeyNearbycacheAllNumber(int number, String userId) { putInt(userId + KEY_NEARBY_CACHE_ALL_NUMBER, number); }
    /**
     * One shared value for all users, "" until it is first set.
     */
    public String getNearbySetting() { return getString(KEY_NEARBY_SETTING); }
    public void setNearbySetting(String sex) { putString(KEY_NEARBY_SETTING, sex); }
    /** The user's own visitor list as last answered, for showing before the next answer. */
    public String getVisitListJson(String userId) { return getString(userId + KEY_VISIT_LIST_JSON); }
    public void saveVisitListJson(String userId, String json) { putString(userId + KEY_VISIT_LIST_JSON, json); }
    /**
     * The ids are kept as one string, exactly as the caller passes it; this class neither splits
     * nor checks it.
     */
    public void saveRecentVisitorIds(String userId, String ids) { putString(userId + KEY_RECENT_VISITOR_IDS, ids); }
    public String getRecentVisitorIds(String userId) { return getString(userId + KEY_RECENT_VISITOR_IDS); }
    /**
     * The task and share caches keep the text as given and have no user prefix, so they stay in
     * place when the account changes.
     */
    public String getCacheTask() { return getString(KEY_CACHE_TASK); }
    public void setCacheTask(String response) { putString(KEY_CACHE_TASK, response); }
    public String getKeyShareJson() { return getString(KEY_SHARE_JSON); }
    public void setKeyShareJson(String json) { putString(KEY_SHARE_JSON, json); }
    public boolean getUseHeadFrame() { return getBooleanValue(KEY_USE_HEAD_FRAME, false); }
    public void setUseHeadFrame(boolean use) { setBooleanValue(KEY_USE_HEAD_FRAME, use); }
    /**
     * The only fixed getter here that defaults to true, so the tips count as needed until
     * something stores false.
     */
    public boolean getProfileTipsNeedShow() { return getBooleanValue(KEY_PROFILE_TIPS_NEED_SHOW, true); }
    public void setKeyProfileTipsNeedShow(boolean show) { setBooleanValue(KEY_PROFILE_TIPS_NEED_SHOW, show); }
    public boolean getHasShowedChangeCity() { return getBooleanValue(KEY_HAS_SHOWED_CHANGE_CITY, false); }
    public void setHasShowedChangeCity(boolean showed) { setBooleanValue(KEY_HAS_SHOWED_CHANGE_CITY, showed); }
    public boolean getIsIgnoreDituiCity() { return getBooleanValue(KEY_IGNORE_DITUI_CITY, false); }

    /**
     * -1 means no status was ever stored, as long as no caller writes -1 itself.
     */
    public int getStatusForDrawAward() { return getInt(KEY_STATUS_FOR_DRAW_AWARD, -1); }
    public void setStatusForDrawAward(int status) { putInt(KEY_STATUS_FOR_DRAW_AWARD, status); }
    /**
     * One device-wide user id, 0 when unset, kept under a bare key rather than a per-user one.
     */
    public int getUserForDrawAward() { return getInt(KEY_USER_FOR_DRAW_AWARD, 0); }
    public void setUserForDrawAward(int userId) { putInt(KEY_USER_FOR_DRAW_AWARD, userId); }
    public boolean getBindSuperiorForDrawAward() { return getBooleanValue(KEY_BIND_SUPERIOR_FOR_DRAW_AWARD, false); }
    public void setBindSuperiorForDrawAward(boolean bind) { setBooleanValue(KEY_BIND_SUPERIOR_FOR_DRAW_AWARD, bind); }

    public String getLastChoiceProvince() { return getString(KEY_LAST_CHOICE_PROVINCE); }
    public String getLastChoiceCity() { return getString(KEY_LAST_CHOICE_CITY); }
    public String getLastChoiceDistrict() { return getString(KEY_LAST_CHOICE_DISTRICT); }

    /**
     * The area the user picked on the choose-location screen; CityUtils.getShowCity prefers it to
     * the located one. Empty strings clear the pick, so the located city shows again.
     */
    public void setLastChoice(String province, String city, String district) {
        // One editor writes all three parts, so they are applied together and a reader never sees
        // the province of one pick with the city of another.
        prefs().edit().putString(KEY_LAST_CHOICE_PROVINCE, province).putString(KEY_LAST_CHOICE_CITY, city)
                .putString(KEY_LAST_CHOICE_DISTRICT, district).apply();
    }

    /** Comma lists of the recently picked cities, their provinces and display names, newest first. */
    public String getHistoryCities() { return getString(KEY_HISTORY_CITIES); }
    /**
     * Each list is a single stored string, "" when empty. These getters only read it, and
     * splitting it on commas is left to the caller.
     */
    public String getHistoryProvinces() { return getString(KEY_HISTORY_PROVINCES); }
    public String getHistoryDisplayNames() { return getString(KEY_HISTORY_DISPLAY_NAMES); }

    public String getLastLocateProvince() { return getString(KEY_LAST_LOCATE_PROVINCE); }
    public String getLastLocateCity() { return getString(KEY_LAST_LOCATE_CITY); }
    public String getLastLocateDistrict() { return getString(KEY_LAST_LOCATE_DISTRICT); }

    /** Kept by HallLocationManager after each successful fix. */
    public void setLastLocate(String province, String city, String district) {
        // Written as one edit like setLastChoice, but under different keys, so a new fix never
        // overwrites the user's own pick.
        prefs().edit().putString(KEY_LAST_LOCATE_PROVINCE, province).putString(KEY_LAST_LOCATE_CITY, city)
                .putString(KEY_LAST_LOCATE_DISTRICT, district).apply();
    }

    /**
     * Unlike the choice and locate triples, these three parts are written by separate calls, each
     * in its own edit. Until all three are set, a reader can get parts from different writes.
     */
    public String getLastNetProvince() { return getString(KEY_LAST_NET_PROVINCE); }
    public void setLastNetProvince(String province) { putString(KEY_LAST_NET_PROVINCE, province); }
    public String getLastNetCity() { return getString(KEY_LAST_NET_CITY); }
    public void setLastNetCity(String city) { putString(KEY_LAST_NET_CITY, city); }
    public String getLastNetDistrict() { return getString(KEY_LAST_NET_DISTRICT); }
    public void setLastNetDistrict(String district) { putString(KEY_LAST_NET_DISTRICT, district); }
}

/*
 * Stores the app's small persistent settings, flags, timestamps and cached JSON strings in one
 * private SharedPreferences file named after the package, behind a lazily created singleton. The
 * first getInstance call runs the constructor, which opens that file into the static prefs field
 * that most accessors read and write, so both instance and static accessors need getInstance to
 * have run once. Most members are get/set pairs over a fixed key, while some append a user id,
 * version or number so each gets its own entry. Writes use either commit, which blocks until the
 * value is on disk, or apply, which updates memory at once and writes later. A few values live in
 * a second multi-process file or in GameLibraryConfigManager instead.
 */
package com.uc108.mobile.gamecenter.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.mobile.gamelibrary.sp.GameLibraryConfigManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppPreferences {
    private static AppPreferences instance = null;
    /**
     * Static so the two static accessors can reach it. It stays null until the constructor runs,
     * so any access before the first getInstance call throws NullPointerException.
     */
    private static SharedPreferences prefs = null;

    /**
     * Private, so the only instance is the one SingletonHolder builds.
     */
    private AppPreferences() {
        // MODE_PRIVATE with the package name as file name means every instance of the app context
        // reaches the same file. CtGlobalDataCenter.applicationContext must already be set when
        // getInstance is first called, or this line throws.
        prefs = CtGlobalDataCenter.applicationContext.getSharedPreferences(CtGlobalDataCenter.applicationContext.getPackageName(), Context.MODE_PRIVATE);
    }

    //地推渠道id
    public static final String dituiChannelId = "ditui_channel_id";

    public void setOaidCertMd5Str(String value){
        // commit writes synchronously on the calling thread and returns a success flag that is
        // ignored here, so a failed disk write is not reported to the caller.
        prefs.edit().putString(keyOaidCertMd5Str, value).commit();
    }

    public String getOaidCertMd5Str(){
        // Goes through getString, so an absent value comes back as "" and never as null.
        return getString(keyOaidCertMd5Str);
    }

    public static final String keyOaidCertMd5Str = "key_oaid_cert_md5_str";

    public void setOaidCertStr(String value){
        prefs.edit().putString(keyOaidCertStr, value).commit();
    }

    public String getOaidCertStr(){
        return getString(keyOaidCertStr);
    }

    public static final String keyOaidCertStr = "key_oaid_cert_str";

    public void setH5GameChangeNativeDialogShowedTips(boolean value){
        prefs.edit().putBoolean(keyH5GameChangeNativeDialogShowedTips, value).commit();
    }

    public boolean isH5GameChangeNativeDialogShowedTips(){
        // False is the default, so a fresh install reports the tip as not yet shown until true is
        // stored.
        boolean b = getBoolean(keyH5GameChangeNativeDialogShowedTips,false);
        return b;
    }

    public static final String keyH5GameChangeNativeDialogShowedTips = "key_h5_game_change_native_dialog_showed_tips";

    public void setH5GameChangeNativeDialogShowed(boolean value){
        prefs.edit().putBoolean(keyH5GameChangeNativeDialogShowed, value).commit();
    }

    public boolean isH5GameChangeNativeDialogShowed(){
        boolean b = getBoolean(keyH5GameChangeNativeDialogShowed,false);
        return b;
    }

    public static final String keyH5GameChangeNativeDialogShowed = "key_h5_game_change_native_dialog_showed";

    /**
     * Serialises the list with Gson to a JSON array string, e.g. a list of a and b becomes
     * ["a","b"]. A null list leaves the stored value untouched, and a serialisation error is only
     * printed, which also keeps the old value.
     */
    public void setMygameDownloadCache(CopyOnWriteArrayList<String> downloadCacheList){
        if(downloadCacheList == null){
            return;
        }
        Gson gson = new Gson();
        String json = null;
        try {
            json = gson.toJson(downloadCacheList);
            prefs.edit().putString(mygameDownloadCache,json).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call builds a new list from the stored JSON, so changes to the returned list are not
     * persisted until it is passed back to setMygameDownloadCache.
     */
    public CopyOnWriteArrayList<String> getMygameDownloadCache(){
        CopyOnWriteArrayList<String> downloadCacheList = new CopyOnWriteArrayList<>();
        Gson gson = new Gson();
        String downloadCacheJson = null;
        try {
            // The "[]" default makes a fresh install parse to an empty list instead of failing.
            downloadCacheJson = prefs.getString(mygameDownloadCache, "[]");
            downloadCacheList = gson.fromJson(downloadCacheJson, new TypeToken<CopyOnWriteArrayList<String>>(){}.getType());
        } catch (Exception e) {
            // If parsing throws, the assignment above never happens and the empty list created at
            // the start is returned.
            e.printStackTrace();
        }
        return downloadCacheList;
    }

    public static final String mygameDownloadCache = "key_mygame_download_cache";

    /**
     * Stores the object's toString form; getHomeTabConfigIds hands it back as a raw string for the
     * caller to parse. A null argument keeps the earlier value rather than clearing it.
     */
    public void setHomeTabConfigIds(JSONObject homeTabConfigIds){
        if(homeTabConfigIds == null){
            return;
        }
        // The class name is needed here because the parameter has the same name as the static key
        // field and would otherwise shadow it.
        prefs.edit().putString(AppPreferences.homeTabConfigIds,homeTabConfigIds.toString()).commit();
    }

    public String getHomeTabConfigIds(){
        String configStr = getString(homeTabConfigIds);
        return configStr;
    }

    public static final String homeTabConfigIds = "key_home_tab_config_ids";

    public void setHomeCouponConfig(JSONObject homeCouponConfig){
        if(homeCouponConfig == null){
            return;
        }
        // Qualified for the same reason as in setHomeTabConfigIds: the parameter shadows the key
        // field of the same name.
        prefs.edit().putString(AppPreferences.homeCouponConfig,homeCouponConfig.toString()).commit();
    }

    public String getHomeCouponConfig(){
        String configStr = getString(homeCouponConfig);
        return configStr;
    }

    public static final String homeCouponConfig = "key_home_coupon_config";

    public void setFirstRecommendPage(boolean bValue){
        prefs.edit().putBoolean(keyFirstRecommendPage, bValue).commit();
    }
    public boolean isFirstRecommendPage(){
        // Defaults to true, so it reports a first visit until setFirstRecommendPage(false) has
        // been stored.
        boolean bShow = getBoolean(keyFirstRecommendPage,true);
        return bShow;
    }
    private static final String keyFirstRecommendPage = "key_first_recommend_page";

    public void setStrongBannerPushBtn(JSONArray btn){
        // Only non-null arrays are written; a null argument leaves the previous value in place.
        if(btn != null){
            prefs.edit().putString(keyStrongBannerPushBtn,btn.toString()).commit();
        }
    }

    public String getStrongBannerPushBtn(){
        String btnstr = getString(keyStrongBannerPushBtn);
        return btnstr;
    }

    private static final String keyStrongBannerPushBtn = "key_strong_banner_push_btn";

    public void setStrongBannerPushUi(JSONArray btn){
        // Same null rule as setStrongBannerPushBtn, under its own key.
        if(btn != null){
            prefs.edit().putString(keyStrongBannerPushUi,btn.toString()).commit();
        }
    }

    public String getStrongBannerPushUi(){
        String btnstr = getString(keyStrongBannerPushUi);
        return btnstr;
    }

    private static final String keyStrongBannerPushUi = "key_strong_banner_push_ui";

    /**
     * Holder idiom: the JVM initialises this nested class, and so builds the single instance, only
     * on the first getInstance call. Class initialisation is thread-safe, so concurrent first
     * calls still share one instance.
     */
    private static class SingletonHolder {
        public static AppPreferences instance = new AppPreferences();
    }

    public static AppPreferences getInstance() {
        return SingletonHolder.instance;
    }

    public int getLocationConfigShow() {
        // Defaults to 0 when nothing has been stored.
        return prefs.getInt(keyLocationConfigShow, 0);
    }

    public void setLocationConfigShow(int locationConfigShow){
        prefs.edit().putInt(keyLocationConfigShow, locationConfigShow).commit();
    }

    private static final String keyLocationConfigShow = "key_location_config_show";

    public void setUnReadChatMessageTime(long value) {
        prefs.edit().putLong(unReadChatMessageTime, value).commit();
    }

    public long getUnReadChatMessageTime() {
        // Defaults to 0 when no time has been stored.
        return prefs.getLong(unReadChatMessageTime, 0);
    }

    private static final String unReadChatMessageTime = "un_read_chat_message_time";

    public void setGameloadingAdvertiseData(JSONArray advs){
        // A null array is ignored and the previous advertising data stays stored.
        if(advs == null){
            return;
        }
        prefs.edit().putString(keyGameloadingAdvertiseData,advs.toString()).commit();
    }

    public String getGameloadingAdvertiseData(){
        String advertisestr = getString(keyGameloadingAdvertiseData);
        return advertisestr;
    }

    private static final String keyGameloadingAdvertiseData = "key_gameloading_advertise_data";

    public void setH5GameChangeNativeDialogShow(boolean value){
        prefs.edit().putBoolean(keyH5GameChangeNativeDialogShow, value).commit();
    }

    public boolean isH5GameChangeNativeDialogShow(){
        // Defaults to false on a fresh install.
        boolean b = getBoolean(keyH5GameChangeNativeDialogShow,false);
        return b;
    }

    public static final String keyH5GameChangeNativeDialogShow = "key_h5_game_change_native_dialog_show";

    public void setH5GameCrashTimeMillsForX5web(long crashtime){
        // Values of zero or below are ignored, so this setter can only replace the stored time
        // with a positive one and never resets it.
        if(crashtime <= 0 ){
            return;
        }
        prefs.edit().putLong(keyH5GameCrashTimeMillsForX5web, crashtime).commit();
    }

    public long getH5GameCrashTimeMillsForX5web(){
        // Goes through getLong, whose int default 0 is widened to a long.
        return getLong(keyH5GameCrashTimeMillsForX5web, 0);
    }

    public static final String keyH5GameCrashTimeMillsForX5web = "key_h5_game_crash_time_mills_for_x5web";

    public void setH5GameChangeNativeWeb(boolean value){
        prefs.edit().putBoolean(keyH5GameChangeNativeWeb, value).commit();
    }

    public boolean isH5GameChangeNativeWeb(){
        boolean b = getBoolean(keyH5GameChangeNativeWeb,false);
        return b;
    }

    public static final String keyH5GameChangeNativeWeb = "key_h5_game_change_native_web";

    /**
     * Public key with no dedicated accessor here; the generic string and string-set accessors
     * below accept it.
     */
    public static final String ignoreSilentUpdateList = "ignore_silent_update_list";

    /**
     * Public key read and written through the generic key-based accessors; no dedicated pair
     * exists in this class.
     */
    public static final String homeRecommendNewConfig = "key_home_recommend_new_config";

    public void setHomeRecommendNewGameDate(JSONObject homeRecommendNewGameDate){
        if(homeRecommendNewGameDate == null){
            return;
        }
        // Class-qualified because the parameter shadows the static key field of the same name.
        prefs.edit().putString(AppPreferences.homeRecommendNewGameDate,homeRecommendNewGameDate.toString()).commit();
    }

    public String getHomeRecommendNewGameDate(){
        // this.homeRecommendNewGameDate resolves to the static key string, not to any per-instance
        // state.
        String gameDate = getString(this.homeRecommendNewGameDate);
        return gameDate;
    }

    public static final String homeRecommendNewGameDate = "key_home_recommend_new_game_date";

    public void setVipMemberData(JSONObject advs){
        // Null input is ignored, so an earlier object stays stored; otherwise its toString form is
        // written with commit.
        if(advs == null){
            return;
        }
        prefs.edit().putString(keyVipMemberData,advs.toString()).commit();
    }

    public String getVipMemberData(){
        String advertisestr = getString(keyVipMemberData);
        return advertisestr;
    }

    private static final String keyVipMemberData = "key_vip_member_data";

    public void setHomeMyGameForVipConfigData(JSONArray advs){
        // Same null-ignoring rule as the other JSON setters, storing the array's toString form.
        if(advs == null){
            return;
        }
        prefs.edit().putString(keyHomeMyGameForVipConfigData,advs.toString()).commit();
    }

    public String getHomeMyGameForVipConfigData(){
        String isvipconfig = getString(keyHomeMyGameForVipConfigData);
        return isvipconfig;
    }

    private static final String keyHomeMyGameForVipConfigData = "key_home_my_game_for_vip_config_data";

    public void setMineVipAdvertiseData(JSONArray advs){
        if(advs == null){
            return;
        }
        prefs.edit().putString(keyMineVipAdvertiseData,advs.toString()).commit();
    }

    public String getMineVipAdvertiseData(){
        String advertisestr = getString(keyMineVipAdvertiseData);
        return advertisestr;
    }

    private static final String keyMineVipAdvertiseData = "key_mine_vip_advertise_data";

    public void setMineUserinfoRightConfigData(JSONArray advs){
        if(advs == null){
            return;
        }
        prefs.edit().putString(keyMineUserinfoRightConfigData,advs.toString()).commit();
    }

    public String getMineUserinfoRightConfigData(){
        String advertisestr = getString(keyMineUserinfoRightConfigData);
        return advertisestr;
    }

    private static final String keyMineUserinfoRightConfigData = "key_mine_userinfo_right_config_data";

    public void setUnReadLastInviteName(String name) {
        prefs.edit().putString(unReadLastInviteName, name).commit();
    }

    /**
     * Static, unlike most accessors, but it still uses the prefs field the constructor sets, so it
     * throws if called before getInstance has run once.
     */
    public static void setHallhomeAdvertisementIsshowToday(long isshow){
        prefs.edit().putLong(keyHallhomeAdvertisementIsshowToday, isshow).commit();
    }

    public static long getHallhomeAdvertisementIsshowToday(){
        // Returns 0 when nothing has been stored; same getInstance precondition as the static
        // setter.
        return prefs.getLong(keyHallhomeAdvertisementIsshowToday, 0);
    }

    private static final String keyHallhomeAdvertisementIsshowToday = "key_hallhome_advertisement_isshow_today";

    public String getUnReadLastInviteName() {
        // Returns "" when no name was saved.
        return prefs.getString(unReadLastInviteName, "");
    }

    private static final String unReadLastInviteName = "un_read_last_invite_name";

    private static final String lastUnreadInviteCount = "last_unread_invite_count)";


    public boolean isRedPointShow() {
        // Defaults to true; clearRedPointShow is the only writer here and only ever writes false,
        // so once cleared it stays false until the key is removed.
        return prefs.getBoolean(redPointShow, true);
    }

    public void clearRedPointShow(){
        prefs.edit().putBoolean(redPointShow, false).commit();
    }
    private static final String redPointShow = "red_point_show";

    public void setStartGameKey(String key) {
        prefs.edit().putString(keyStartGameKey, key).commit();
    }

    public String getStartGameKey() {
        // Defaults to the string "0", not "", when no key has been saved.
        return prefs.getString(keyStartGameKey, "0");
    }

    private static final String keyStartGameKey = "key_start_game_key";

    private static final String newRecommender = "new_recommender";

    public String getNewRecommender() {
        return prefs.getString(newRecommender, "");
    }

    public void setNewRecommender(String newRecommenderId) {
        prefs.edit().putString(newRecommender, newRecommenderId).commit();
    }

    private static final String lastBuildinApkGame = "LAST_BUILDIN_APK_GAME";

    private static final String uninstalledBuildinGame = "UNINSTALLED_BUILDIN_GAME";

    private static final String openSilentDownloadKey = "OPEN_SILENT_DOWNLOAD";

    /**
     * Shared default for autoInstall, showIntroduction and openSilentDownloadKey, so those three
     * settings read true until a value is stored.
     */
    private static final boolean defaultEnabled = true;

    private static final String localPlayGameList = "local_play_game_list";

    private static final String lastUploadInstallAppsTime = "last_upload_install_apps_time";

    private static final String needInitHotfix = "need_init_hotfix";

    private static final String needToGetPatch = "need_to_get_patch";

    private static final String autoInstall = "AUTO_INSTALL";

    private static final String showIntroduction = "SHOW_INTRODUCTION";

    private static final String dtReward = "DT_REWARD";

    private static final String secondBuildShortCut = "secondBuildShortCut";

    private static final String hasBuildinShortcut = "has_buildin_shortcut";

    public static final String h5GameStartList = "h5_game_start_list";

    public static final String isHomePause = "is_home_pause";

    public boolean isAutoInstall() {
        // No setter for this key exists in this class; it reads true until something writes false
        // under AUTO_INSTALL, e.g. through setBoolean.
        return prefs.getBoolean(autoInstall, defaultEnabled);
    }

    public boolean isShowIntroduction() {
        return prefs.getBoolean(showIntroduction, defaultEnabled);
    }

    public void setShowIntroduction(boolean showIntroduction) {
        // this.showIntroduction names the static key; the parameter of the same name holds the
        // value to store.
        prefs.edit().putBoolean(this.showIntroduction, showIntroduction).commit();
    }

    public boolean isDtReward() {
        return prefs.getBoolean(dtReward, false);
    }

    public void setDtReward(boolean dtReward) {
        // this.dtReward is the key field; the parameter with the same name is the value.
        prefs.edit().putBoolean(this.dtReward, dtReward).commit();
    }

    public boolean isSecondBuildShortCut() {
        return prefs.getBoolean(secondBuildShortCut, false);
    }

    public void setSecondBuildShortCut(boolean secondBuildShortCut) {
        prefs.edit().putBoolean(this.secondBuildShortCut, secondBuildShortCut).commit();
    }

    private static final String hasBuildinLuaGame = "has_buildin_lua_game";

    public boolean isHasBuildinLuaGame() {
        return prefs.getBoolean(hasBuildinLuaGame, false);
    }

    public void setHasBuildinLuaGame(boolean hasBuildinLuaGame) {
        prefs.edit().putBoolean(this.hasBuildinLuaGame, hasBuildinLuaGame).commit();
    }

    public boolean isBindSuperior() {
        // Reads false until setBindSuperior(true) has been committed.
        return prefs.getBoolean(bindSuperior, false);
    }

    public void setBindSuperior(boolean bindSuperior) {
        prefs.edit().putBoolean(this.bindSuperior, bindSuperior).commit();
    }

    public boolean isKeyCanBindSuperior() {
        return prefs.getBoolean(keyCanBindSuperior, false);
    }

    public void setKeyCanBindSuperior(boolean canBindSuperior) {
        // Stored separately from the checked flag below, so a caller can tell a false answer apart
        // from never having checked.
        prefs.edit().putBoolean(keyCanBindSuperior, canBindSuperior).commit();
    }

    public boolean isKeyCanBindSuperiorChecked() {
        return prefs.getBoolean(keyCanBindSuperiorChecked, false);
    }

    public void setKeyCanBindSuperiorChecked(boolean canBindSuperiorChecked) {
        prefs.edit().putBoolean(keyCanBindSuperiorChecked, canBindSuperiorChecked).commit();
    }

    private static final String bindSuperior = "BIND_SUPERIOR";

    private static final String keyCanBindSuperior = "KEY_CAN_BIND_SUPERIOR";

    private static final String keyCanBindSuperiorChecked = "KEY_CAN_BIND_SUPERIOR_CHECKED";

    public String getUsername() {
        return prefs.getString(username, "");
    }

    public void setUsername(String name) {
        prefs.edit().putString(username, name).commit();
    }
    private static final String username = "username";

    /**
     * Generic one-way flags: absent keys read as false, and setFlag only ever stores true.
     */
    public boolean isFlagSet(String key) {
        return prefs.getBoolean(key, false);
    }

    public void setFlag(String key) {
        // There is no matching clear method; a flag set here goes back to false only through
        // removeKey.
        prefs.edit().putBoolean(key, true).commit();
    }

    /**
     * Deletes the entry, so later reads return each getter's default again, e.g. isFlagSet turns
     * false and isRedPointShow turns true.
     */
    public void removeKey(String key){ prefs.edit().remove(key).commit(); }

    public String getPassword() {
        // Returns "" when no value has been stored.
        return prefs.getString(password, "");
    }

    public void setPassword(String pwd) {
        prefs.edit().putString(password, pwd).commit();
    }
    private static final String password = "password";

    public boolean isHasBuildinShortcut() {
        return prefs.getBoolean(hasBuildinShortcut, false);
    }

    public void setHasBuildinShortcut(boolean hasBuildinShortcut) {
        prefs.edit().putBoolean(this.hasBuildinShortcut, hasBuildinShortcut).commit();
    }

    private static final String playTogetherGameCenterUpdateTime = "play_together_game_center_update_time";

    public String getPlayTogetherGameCenterUpdateTime() {
        return prefs.getString(playTogetherGameCenterUpdateTime, "");
    }

    public void setPlayTogetherGameCenterUpdateTime(String playTogetherGameCenterUpdateTime) {
        prefs.edit().putString(this.playTogetherGameCenterUpdateTime, playTogetherGameCenterUpdateTime).commit();
    }

    private static final String needGameCacheReset =  "need_game_cache_reset";

    public boolean isNeedGameCacheReset() {
        // Defaults to false; this.needGameCacheReset is the static key.
        return prefs.getBoolean(this.needGameCacheReset, false);
    }

    public void setNeedGameCacheReset(boolean flag) {
        prefs.edit().putBoolean(this.needGameCacheReset, flag).commit();
    }

    private static final String showMessageCenter = "show_message_center";

    public boolean isShowMessageCenter() {
        return prefs.getBoolean(this.showMessageCenter, false);
    }

    public void setShowMessageCenter(boolean flag) {
        prefs.edit().putBoolean(this.showMessageCenter, flag).commit();
    }

    private static final String hasNewMessageUnClick = "has_new_message_un_click";

    public boolean isHasNewMessageUnClick() {
        return prefs.getBoolean(this.hasNewMessageUnClick, false);
    }

    public void setHasNewMessageUnClick(boolean flag) {
        prefs.edit().putBoolean(this.hasNewMessageUnClick, flag).commit();
    }

    private static final String lastVersion = "last_version";

    public int getLastVersion() {
        // Returns 0 when no version has been stored; getLastVersionCode reads the same entry.
        return prefs.getInt(this.lastVersion, 0);
    }

    public void setLastVersion(int version) {
        prefs.edit().putInt(this.lastVersion, version).commit();
    }

    public String getLastBuildinApkGame() {
        return prefs.getString(lastBuildinApkGame, "");
    }

    public void setLastBuildinApkGame(String name) {
        prefs.edit().putString(lastBuildinApkGame, name).commit();
    }

    public String getUninstalledBuildinGame() {
        return prefs.getString(uninstalledBuildinGame, "");
    }

    public void setUninstalledBuildinGame(String name) {
        prefs.edit().putString(uninstalledBuildinGame, name).commit();
    }

    public boolean isOpenSilentDownload() {
        // Reads true until a value is stored, through defaultEnabled.
        return prefs.getBoolean(openSilentDownloadKey, defaultEnabled);
    }

    public void setOpenSilentDownload(boolean isOpen) {
        prefs.edit().putBoolean(this.openSilentDownloadKey, isOpen).commit();
    }

    public String getLocalPlayGameList() {
        return prefs.getString(localPlayGameList, "");
    }

    public void setLocalPlayGameList(String str) {
        // Uses apply: the new value is visible to reads at once, but the disk write happens later
        // on a background thread, unlike the commit used by most setters here.
        prefs.edit().putString(localPlayGameList, str).apply();
    }
    
    private static final String gamePlayNumList = "game_play_num_list";

    public String getGamePlayNumList() {
        return prefs.getString(gamePlayNumList, "");
    }

    public void setGamePlayNumList(String str) {
        prefs.edit().putString(gamePlayNumList, str).commit();

    }

    private static final String gamePlayTogetherPlayNumList = "game_play_together_play_num_list";

    private static final String playTogetherGameCancelList = "play_together_game_cancel_list";

    public String getGamePlayTogetherPlayNumList() {
        return prefs.getString(gamePlayTogetherPlayNumList, "");
    }

    public void setGamePlayTogetherPlayNumList(String str) {
        prefs.edit().putString(gamePlayTogetherPlayNumList, str).commit();

    }

    public String getPlayTogetherGameCancelList() {
        return prefs.getString(playTogetherGameCancelList, "");
    }

    public void setPlayTogetherGameCancelList(String str) {
        prefs.edit().putString(playTogetherGameCancelList, str).commit();
    }




    /**
     * Joins entries in both search histories. String.split treats it as a regular expression, and
     * since it contains no special regex characters it matches literally.
     */
    public static final  String searchSeparator = "!&!&";

    private static final String searchKeywordHistory = "search_keyword_history";

    private static final String yiqiwanSearchKeywordHistory = "yiqiwan_search_keyword_history";

    /**
     * Builds a newest-first history capped at ten: the new keyword leads, then up to nine older
     * entries that differ from it, so repeating a search moves it to the front instead of
     * duplicating it. Example with history a!&!&b!&!&c and keyword b: the result starts as b, a is
     * appended (count 1), b is skipped, c is appended, giving b!&!&a!&!&c. A null keyword throws
     * once any history exists, because keyword.equals is called on it.
     */
    public void addSearchKeyword(String keyword){
        String originKeyword = getSearchKeywordHistory();
        String resultKeyword = keyword;
        // With no history the keyword is stored alone, with no separator.
        if(!TextUtils.isEmpty(originKeyword)){
            String[] originKeywords = originKeyword.split(searchSeparator);
            int maxCount = 10;
            int count = 0;
            for(int i=0;i<originKeywords.length;i++){
                String key = originKeywords[i];
                // count < maxCount-1 keeps at most nine old entries, leaving room for the new one;
                // the loop still runs over the rest but appends nothing more.
                if(!keyword.equals(key) && count < maxCount-1){
                    resultKeyword += searchSeparator + key;
                    count++;
                }
            }
        }
        prefs.edit().putString(searchKeywordHistory,resultKeyword).commit();
    }

    public String getSearchKeywordHistory(){
        return prefs.getString(searchKeywordHistory, "");
    }


    public String getYiqiwanSearchKeywordHistory(){
        return prefs.getString(yiqiwanSearchKeywordHistory, "");
    }

    /**
     * Same capped, de-duplicated, newest-first logic as addSearchKeyword, kept under its own key
     * so the two histories never mix.
     */
    public void addYiqiwanSearchKeyword(String keyword){
        String originKeyword = getYiqiwanSearchKeywordHistory();
        String resultKeyword = keyword;
        if(!TextUtils.isEmpty(originKeyword)){
            String[] originKeywords = originKeyword.split(searchSeparator);
            int maxCount = 10;
            int count = 0;
            for(int i=0;i<originKeywords.length;i++){
                String key = originKeywords[i];
                if(!keyword.equals(key) && count < maxCount-1){
                    resultKeyword += searchSeparator + key;
                    count++;
                }
            }
        }
        prefs.edit().putString(yiqiwanSearchKeywordHistory,resultKeyword).commit();
    }

    public void clearSearchKeywordHistory(){
        // Writes "" rather than removing the key; getSearchKeywordHistory returns "" either way,
        // and the next addSearchKeyword then starts a fresh history.
        prefs.edit().putString(searchKeywordHistory,"").commit();
    }

    public void clearYiqiwanSearchKeywordHistory(){
        prefs.edit().putString(yiqiwanSearchKeywordHistory,"").commit();
    }


    private static final String lastUploadKeywordTime = "last_upload_keyword_time";

    public Long getLastUploadKeywordTime(){
        // Boxed Long, but never null: an absent entry reads as 0.
        return prefs.getLong(lastUploadKeywordTime, 0);
    }
    public void markKeywordUploadTime(){
        // Stores the current wall-clock time in milliseconds from System.currentTimeMillis.
        prefs.edit().putLong(lastUploadKeywordTime,System.currentTimeMillis()).commit();
    }


    /**
     * Holds the same string as lastUploadKeywordTime, so this accessor pair and the one above read
     * and write a single shared entry.
     */
    private static final String lastUploadKeywordTimeKey = "last_upload_keyword_time";

    public Long getLastUploadKeywordTimeValue(){
        return prefs.getLong(lastUploadKeywordTimeKey, 0);
    }
    public void markKeywordUploadTimeValue(){
        prefs.edit().putLong(lastUploadKeywordTimeKey,System.currentTimeMillis()).commit();
    }


    private static final String lastUploadInstallGame = "last_upload_install_game";
    private static final String lastUploadDownloadGame = "last_upload_download_game";

    public Long getLastUploadInstallGame(){
        // Returns 0 when no install upload time has been marked.
        return prefs.getLong(lastUploadInstallGame, 0);
    }

    public Long getLastUploadDownloadGame(){
        return prefs.getLong(lastUploadDownloadGame, 0);
    }

    public void markInstallGameUploadTime(){
        // Marks the current wall-clock time in milliseconds; markDownloadGameUploadTime keeps its
        // own timestamp under a separate key.
        prefs.edit().putLong(lastUploadInstallGame,System.currentTimeMillis()).commit();
    }

    public void markDownloadGameUploadTime(){
        prefs.edit().putLong(lastUploadDownloadGame,System.currentTimeMillis()).commit();
    }

    private static final String firstRecomTag = "first_recom_tag";


    private static final String yiqiwanRecomTag = "yiqiwan_recom_tag";

    public String getFirstRecomTag() {
        return prefs.getString(firstRecomTag, "");
    }

    public void setFirstRecomTag(String firstRecomTag) {
        // this.firstRecomTag resolves to the static key; the parameter of the same name is the
        // value.
        prefs.edit().putString(this.firstRecomTag, firstRecomTag).commit();
    }


    public String getYiqiwanRecomTag(){
        return prefs.getString(yiqiwanRecomTag, "");
    }

    public void setYiqiwanRecomTag(String value){
        prefs.edit().putString(this.yiqiwanRecomTag, value).commit();
    }


    private static final String msgGuideHasShow = "MSG_GUIDE_HAS_SHOW";

    public boolean isMsgGuideHasShow() {
        return prefs.getBoolean(msgGuideHasShow, false);
    }

    public void setMsgGuideHasShow(boolean hasBuildinShortcut) {
        // The parameter name differs from the key, but the value is stored under
        // MSG_GUIDE_HAS_SHOW.
        prefs.edit().putBoolean(this.msgGuideHasShow, hasBuildinShortcut).commit();
    }

    private static final String tcyappUpdateWay = "TCYAPP_UPDATE_WAY";


    public int getTcyappUpdateWay(){
        // Kept in GameLibraryConfigManager rather than in this file, unlike tcyappUpdateState, so
        // removeKey here does not reach it.
        return GameLibraryConfigManager.getInstance().getIntValue(tcyappUpdateWay);
    }

    public void setTcyappUpdateWay(int way){
        GameLibraryConfigManager.getInstance().setIntValue(tcyappUpdateWay, way);
    }

    public static final String tcyappUpdateState = "TCYAPP_UPDATE_STATE";
    public int getTcyappUpdateState(){
        // The -1 default lets callers tell a never-stored state apart from any stored value of 0
        // or more.
        return prefs.getInt(tcyappUpdateState, -1);
    }

    public void setTcyappUpdateState(int value){
        prefs.edit().putInt(tcyappUpdateState, value).commit();
    }

    private static final String tcyappUpdateUrl = "TCYAPP_UPDATE_URL";

    public String getTcyappUpdateUrl(){
        // Stored through GameLibraryConfigManager, like the update way, not in this class's
        // preferences file.
        return GameLibraryConfigManager.getInstance().getStringValue(tcyappUpdateUrl);
    }

    public void setTcyappUpdateUrl(String url){
        GameLibraryConfigManager.getInstance().setStringValue(tcyappUpdateUrl,url);
    }

    private static final String hasShowUpgradeUserRedPoint = "HAS_SHOW_UPGRADE_USER_RED_POINT";

    public boolean isHasShowUpgradeUserRedPoint(){
        return prefs.getBoolean(hasShowUpgradeUserRedPoint,false);
    }

    public void setHasShowUpgradeUserRedPoint(boolean showRedPoint){
        prefs.edit().putBoolean(hasShowUpgradeUserRedPoint,showRedPoint).commit();
    }

    public void saveSignTime(String userId, String signTime) {
        // The key is the prefix followed by the user id, e.g. user 123 gives KEY_SIGN_TIME123, so
        // each user has an own sign time.
        prefs.edit().putString(keySignTime + userId, signTime).commit();
    }

    public String getSignTime(String userId) {
        return prefs.getString(keySignTime + userId, "");
    }

    private static final String keySignTime = "KEY_SIGN_TIME";


    private static final String homeTips = "home_tips";

    public boolean isHomeTips() {
        // Defaults to true until setHomeTips stores a value.
        return prefs.getBoolean(homeTips, true);
    }

    public void setHomeTips(boolean isShow) {
        prefs.edit().putBoolean(homeTips, isShow).apply();
    }

    private static final String keyLastFoundRedDotStamp = "KEY_LAST_FOUND_RED_DOT_STAMP";

    public Long getLastFoundRedDotStamp(){
        // Returns 0 when no stamp has been stored.
        return prefs.getLong(keyLastFoundRedDotStamp, 0);
    }

    public void setLastFoundRedDotStamp(long stamp){
        prefs.edit().putLong(keyLastFoundRedDotStamp, stamp).commit();
    }

    private static final String lastProfileRedDotStamp = "last_profile_red_dot_stamp";

    public Long getLastProfileRedDotStamp(){
        return prefs.getLong(lastProfileRedDotStamp, 0);
    }

    public void setLastProfileRedDotStamp(long stamp){
        // Written with apply, so the value is readable at once but reaches disk later.
        prefs.edit().putLong(lastProfileRedDotStamp, stamp).apply();
    }

    private static final String blackAppList = "black_app_list";

    public String getBlackAppList() {
        return prefs.getString(blackAppList, "");
    }

    public void setBlackAppList(String str) {
        // Stored as an opaque string; any list format is up to the caller.
        prefs.edit().putString(blackAppList, str).apply();
    }

    private static final String playTogetherBlackAppList = "play_together_black_app_list";

    public String getPlayTogetherBlackAppList() {
        return prefs.getString(playTogetherBlackAppList, "");
    }

    public void setPlayTogetherBlackAppList(String str) {
        prefs.edit().putString(playTogetherBlackAppList, str).apply();
    }

    private static final String blackAppFirstTime = "black_app_first_time";

    public String getBlackAppFirstTime() {
        return prefs.getString(blackAppFirstTime, "");
    }

    public void setBlackAppFirstTime(String ms) {
        prefs.edit().putString(blackAppFirstTime, ms).apply();
    }

    private static final String playTogetherBlackAppFirstTime = "play_together_black_app_first_time";

    public String getPlayTogetherBlackAppFirstTime() {
        return prefs.getString(playTogetherBlackAppFirstTime, "");
    }

    public void setPlayTogetherBlackAppFirstTime(String ms) {
        prefs.edit().putString(playTogetherBlackAppFirstTime, ms).apply();
    }

    private static final String menuIconList = "menu_icon_list";

    public String getMenuIconList() {
        return prefs.getString(menuIconList, "");
    }

    public void setMenuIconList(String ms) {
        prefs.edit().putString(menuIconList, ms).apply();
    }

    private static final String menuStartTime = "menu_start_time";

    public String getMenuStartTime() {
        return prefs.getString(menuStartTime, "");
    }

    public void setMenuStartTime(String ms) {
        prefs.edit().putString(menuStartTime, ms).apply();
    }

    private static final String menuEndTime = "menu_end_time";

    public String getMenuEndTime() {
        return prefs.getString(menuEndTime, "");
    }

    public void setMenuEndTime(String ms) {
        prefs.edit().putString(menuEndTime, ms).apply();
    }

    private static final String myBlackGameList = "my_black_game_list";

    public void setMyBlackGameList(String list) {
        prefs.edit().putString(myBlackGameList, list).apply();
    }

    public String getMyBlackGameList() {
        return prefs.getString(myBlackGameList, "");
    }

    /*-------------------------------修改昵称---------------------------------*/
    
    
    private static final String keyShowModifyName = "key_show_modify_name";

    public void saveModifyName(String userId, String modifyName) {
        // Prefix first, then user id, so each user's name is kept apart.
        prefs.edit().putString(keyShowModifyName + userId, modifyName).apply();
    }

    public String getModifyName(String userId) {
        return prefs.getString(keyShowModifyName + userId, "");
    }

    private static final String keyModifyNameMessage = "key_modify_name_message";

    public void saveModifyNameMessage(String userId, String message) {
        prefs.edit().putString(keyModifyNameMessage + userId, message).apply();
    }

    public String getModifyNameMessage(String userId) {
        return prefs.getString(keyModifyNameMessage + userId, "");
    }

    private static final String keySendFlowerTime = "key_send_flower_time";
    private static final String keySendFlowerUserid = "key_send_flower_userid";

    public String getSendFlowerTime(String userId) {
        // Here the user id comes before the suffix, e.g. 123key_send_flower_time; swapping the
        // order would point at a different entry and lose saved values.
        return prefs.getString(userId + keySendFlowerTime, "");
    }

    public void saveSendFlowerTime(String userId, String time) {
        prefs.edit().putString(userId + keySendFlowerTime, time).apply();
    }

    /**
     * Appends userid to a comma-separated list stored for the user userId, e.g. empty then 7 gives
     * 7, then 9 gives 7,9. Duplicates are not filtered and this method only ever grows the list.
     * Because apply updates memory at once, two quick calls still see each other's value.
     */
    public void addSendFlowerUserId(String userId,String userid) {
        StringBuilder builder = new StringBuilder();
        String uid = getSendFlowerUserIds(userId);
        if ("".equals(uid)) {
            builder.append(userid);
        }else {
            // Reads the same stored value as uid above and appends it before the comma.
            builder.append(getSendFlowerUserIds(userId));
            builder.append(",");
            builder.append(userid);
        }
        prefs.edit().putString(userId + keySendFlowerUserid, builder.toString()).apply();
    }

    public String getSendFlowerUserIds(String userId) {
        return prefs.getString(userId + keySendFlowerUserid, "");
    }

    private static final String keyHasShowChannelGameTip = "KEY_HAS_SHOW_CHANNEL_GAME_TIP";

    public boolean isHasShowChannelGameTip() {
        return prefs.getBoolean(keyHasShowChannelGameTip, false);
    }

    public void setHasShowChannelGameTip(boolean isHasShowChannelGameTip) {
        prefs.edit().putBoolean(keyHasShowChannelGameTip, isHasShowChannelGameTip).commit();
    }

    public static final String lastDituiGameShowTime = "last_ditui_game_show_time";

    private static final String keyRegisterLoginThis = "key_register_login_this";
    public void setRegisterLoginThis(String userid,boolean isHasShowChannelGameTip) {
        // Prefix first, then user id; defaults to false per user when read.
        prefs.edit().putBoolean(keyRegisterLoginThis + userid, isHasShowChannelGameTip).commit();
    }

    public boolean isRegisterLoginThis(String userid) {
        return prefs.getBoolean(keyRegisterLoginThis + userid, false);
    }

    private static final String keyFilterUserId = "key_filter_user_id";

    public void saveFilterUserId(String userid, String filterUserid) {
        // User id first, then suffix, matching getFilterUserId below.
        prefs.edit().putString(userid + keyFilterUserId, filterUserid).commit();
    }

    public String getFilterUserId(String userid) {
        return prefs.getString(userid + keyFilterUserId, "");
    }

    private static final String keyLastBuildinGames = "KEY_LAST_BUILDIN_GAMES";

    public Set<String> getLastBuildinGames() {
        // Returns null when never saved, unlike getStringSet2, which returns an empty set.
        return prefs.getStringSet(keyLastBuildinGames, null);
    }

    public void setLastBuildinGames(Set<String> lastBuildinGames) {
        prefs.edit().putStringSet(keyLastBuildinGames, lastBuildinGames).commit();
    }

    private static final String keyShowModifyUsernameDialog = "key_show_modifyusername_dialog";

    public void disableShowModifyUsernameDialog(String userid) {
        // Only ever writes false for the given user, so the dialog stays disabled for that user
        // once called.
        prefs.edit().putBoolean(userid + keyShowModifyUsernameDialog, false).commit();
    }

    public boolean isShowModifyUsernameDialog(String userid) {
        // Defaults to true, so each user sees the dialog until disableShowModifyUsernameDialog
        // runs for them.
        return prefs.getBoolean(userid + keyShowModifyUsernameDialog, true);
    }

    private static final String keyHomegameSearchKey = "key_homegame_search_key";
    public String getHomegameSearchKey() {
        // Falls back to a fixed keyword when none has been stored.
        return prefs.getString(keyHomegameSearchKey, "斗地主");
    }

    public void setHomegameSearchKey(String searchKey) {
        prefs.edit().putString(keyHomegameSearchKey, searchKey).commit();
    }

    private static final String isInUserTaskTime = "is_in_user_task_time";

    public boolean isInUserTaskTime() {
        return prefs.getBoolean(isInUserTaskTime, false);
    }
    public void setInUserTaskTime(boolean isTime) {
        prefs.edit().putBoolean(isInUserTaskTime, isTime).commit();
    }

    public boolean isNeedInitHotfix() {
        return prefs.getBoolean(needInitHotfix, false);
    }
    public void setNeedInitHotfix(boolean isNeedInit) {
        prefs.edit().putBoolean(needInitHotfix, isNeedInit).commit();
    }

    public boolean isNeedToGetPatch() {
        return prefs.getBoolean(needToGetPatch, false);
    }
    public void setNeedToGetPatch(boolean isNeed) {
        prefs.edit().putBoolean(needToGetPatch, isNeed).commit();
    }

    private static final String lastDownloadPatchVersion = "last_download_patch_version";
    public int getLastDownloadPatchVersion(){
        // Returns 0 when no patch version has been stored.
        return prefs.getInt(lastDownloadPatchVersion, 0);
    }

    public void setLastDownloadPatchVersion(int version){
        prefs.edit().putInt(lastDownloadPatchVersion, version).commit();
    }

    private static final String keyFirstToVersion = "key_first_to_version";
    /**
     * One entry per version string, formed as key_first_to_version plus the version, defaulting to
     * true, so each new version reads as a first visit until setFirstToVersion(false, version) is
     * stored.
     */
    public boolean isFirstToVersion(String version){
        boolean isFirstCheckVersion = prefs.getBoolean(keyFirstToVersion+version, true);
        return isFirstCheckVersion;
    }

    //标明是否是第一次进入某一版本
    public void setFirstToVersion(boolean isFirst, String version){
        prefs.edit().putBoolean(keyFirstToVersion+version, isFirst).commit();
    }
    

    private static final String hasShowedLocationFail = "has_showed_location_fail";
    public void setHasShowedLocationFail(boolean hasShowedLocationFail){
        prefs.edit().putBoolean(this.hasShowedLocationFail, hasShowedLocationFail).apply();
    }
    public boolean isHasShowedLocationFail(){
        return prefs.getBoolean(hasShowedLocationFail, false);
    }

    public String getLastDownloadTinkerPatchVersion(){
        // Returns "" when no patch version string has been stored.
        return prefs.getString(lastDownloadTinkerPatchVersion, "");
    }

    public void setLastDownloadTinkerPatchVersion(String version){
        prefs.edit().putString(lastDownloadTinkerPatchVersion, version).commit();
    }

    public static final String lastDownloadTinkerPatchVersion = "last_download_tinker_patch_version";

    //最新的昵称版本
    private static final String keyNicknameVersion = "key_nickname_version";

    public int getNicknameVersion(){
        // Returns 0 when no nickname version has been stored.
        return prefs.getInt(keyNicknameVersion, 0);
    }

    public void setNicknameVersion(int version){
        prefs.edit().putInt(keyNicknameVersion, version).apply();
    }

    private static final String recomGameTime = "recom_game_time";

    public String getRecomGameTime(){
        return prefs.getString(recomGameTime, "");
    }

    public void setRecomGameTime(String time){
        prefs.edit().putString(recomGameTime, time).apply();
    }

    private static final String playTogetherRecomGameTime = "play_together_recom_game_time";

    public String getPlayTogetherRecomGameTime(){
        return prefs.getString(playTogetherRecomGameTime, "");
    }

    public void setPlayTogetherRecomGameTime(String time){
        prefs.edit().putString(playTogetherRecomGameTime, time).apply();
    }

    private static final String gameCenterUpdateTime = "game_center_update_time";

    private static final String needShowChangeCity = "need_show_change_city";
    public void setNeedShowChangeCity(boolean locationFail){
        prefs.edit().putBoolean(needShowChangeCity, locationFail).apply();
    }

    public boolean isNeedShowChangeCity(){
        return prefs.getBoolean(needShowChangeCity, false);
    }

    private static final String needShowLocationFail = "need_show_location_fail";
    public void setNeedShowLocationFail(boolean locationFail){
        prefs.edit().putBoolean(needShowLocationFail, locationFail).apply();
    }

    public boolean isNeedShowLocationFail(){
        return prefs.getBoolean(needShowLocationFail, false);
    }


    private static final String keyVisitorList = "key_visitor_list";


    private static final String keyOneregisterShowuserDialog = "key_oneregister_showuser_dialog";

    public boolean isOneRegisterShowUserDialog(String userid){
        // Defaults to false per user; markOneRegisterShowUserDialog only ever sets it to true.
        boolean isOneRegisterShowUserDialog = prefs.getBoolean(userid+keyOneregisterShowuserDialog, false);
        return isOneRegisterShowUserDialog;
    }

    public void markOneRegisterShowUserDialog(String userid){
        prefs.edit().putBoolean(userid+keyOneregisterShowuserDialog, true).apply();
    }

    private static final String keyStartAppTimes = "KEY_START_APP_TIMES";

    public int getStartAppTimes(){
        // Returns 0 on a fresh install. No increment happens here; the count changes only by what
        // callers pass to setStartAppTimes.
        return prefs.getInt(keyStartAppTimes, 0);
    }

    public void setStartAppTimes(int times){
        prefs.edit().putInt(keyStartAppTimes, times).commit();
    }

    public static final String isFirstStartApp = "is_first_start_app";

    public void setFirstStartApp(boolean isFirstStartApp){
        // this.isFirstStartApp is the public key; the parameter with the same name is the value.
        prefs.edit().putBoolean(this.isFirstStartApp, isFirstStartApp).apply();
    }

    public boolean isFirstStartApp(){
        // Defaults to true, so a fresh install reads as a first start.
        return prefs.getBoolean(isFirstStartApp, true);
    }

    private static final String keyRoomgamelibraryTime = "KEY_ROOMGAMELIBRARY_TIME";
    private static final String keyRoomgamerecommendTime = "KEY_ROOMGAMERECOMMEND_TIME";

    private static final String keyFlagExitRoom = "KEY_FLAG_EXIT_ROOM";

    public void saveRoomGameRecommendTime(String userId, String time) {
        // User id first, then suffix, giving each user an own recommendation time.
        prefs.edit().putString(userId + keyRoomgamerecommendTime, time).apply();
    }

    public String getRoomGameRecommendTime(String userId) {
        return prefs.getString(userId + keyRoomgamerecommendTime, "");
    }

    public void saveRoomGameLibraryTime(String userId, String time) {
        prefs.edit().putString(userId + keyRoomgamelibraryTime, time).apply();
    }

    public String getRoomGameLibraryTime(String userId) {
        return prefs.getString(userId + keyRoomgamelibraryTime, "");
    }

    public boolean isFlagExitRoom(String userid){
        // Prefix first, then user id, unlike the room time keys above which put the user id first.
        return prefs.getBoolean(keyFlagExitRoom +userid, false);
    }

    public void setFlagExitRoom(String userid, boolean flag){
        prefs.edit().putBoolean(keyFlagExitRoom +userid, flag).commit();
    }

    private static final String keyLastRoomCode = "KEY_LAST_ROOM_CODE";
    private static final String keyAuthTimeOut = "KEY_AUTH_TIME_OUT";
    //房间相关：上次进入的房间code，超时时间
    public void saveLastRoomCode(String userId, String curRoomCode){
        // Prefix first, then user id; each user keeps only the most recent code.
        prefs.edit().putString(keyLastRoomCode + userId, curRoomCode).apply();
    }

    public String getLastRoomCode(String userId){
        return prefs.getString(keyLastRoomCode + userId, "");
    }

    public void setAuthTimeOut(String userId, int authTime){
        prefs.edit().putInt(keyAuthTimeOut + userId, authTime).apply();
    }

    public int getAuthTimeOut(String userId){
        // Defaults to 30 when no timeout has been stored for this user.
        return prefs.getInt(keyAuthTimeOut + userId, 30);
    }

    //房间相关-------end

    private static final String keyHometype = "KEY_HOMETYPE";

    public void setHometype(int type){
        prefs.edit().putInt(keyHometype, type).apply();
    }

    public int getHometype(){
        // Returns 0 when no home type has been stored.
        return prefs.getInt(keyHometype, 0);
    }

    public void markInstallAppsUploadTime() {
        // Stores the current time in milliseconds with apply.
        prefs.edit().putLong(lastUploadInstallAppsTime, System.currentTimeMillis()).apply();
    }

    public long getLastUploadInstallAppsTime() {
        return prefs.getLong(lastUploadInstallAppsTime, 0);
    }

    private static final String keyFirstClickRoom = "KEY_FIRST_CLICK_ROOM";

    public void clearFirstClickRoom(){
        // Only ever writes false; the default is true, so the first-click state holds until this
        // runs.
        prefs.edit().putBoolean(keyFirstClickRoom, false).apply();
    }

    public boolean isFirstClickRoom(){
        return prefs.getBoolean(keyFirstClickRoom, true);
    }

    private static final String isFirstOpenHome = "is_first_open_home";

    public void setFirstOpenHome(boolean isFirstOpenHome){
        prefs.edit().putBoolean(this.isFirstOpenHome, isFirstOpenHome).apply();
    }

    public boolean isFirstOpenHome(){
        // Defaults to true until setFirstOpenHome stores a value.
        return prefs.getBoolean(isFirstOpenHome, true);
    }

    /**
     * Public key with no dedicated accessor here; the generic boolean accessors accept it.
     */
    public static final String isFirstStartGameaggregation = "isFirst_start_gameaggregation";

    public static final String keyPowerdialogShowTime = "key_powerdialog_show_time";

    /**
     * The key is the prefix, uid and num joined as text, e.g. uid 42 and num 3 give
     * key_powerdialog_show_time423; 0 is returned when nothing was stored.
     */
    public long getPowerDialogShowTime(String uid, int num){
        return prefs.getLong(keyPowerdialogShowTime+uid+num, 0L);
    }

    public void setPowerDialogShowTime(String uid, int num, long time){
        prefs.edit().putLong(keyPowerdialogShowTime+uid+num, time).apply();
    }

    /**
     * Public keys with no dedicated accessors here; callers pass them to the generic key-based
     * methods.
     */
    public static final String keyAdconfigAdtype = "key_adconfig_adtype";
    public static final String keyAdconfigAdposition = "key_adconfig_adposition";

    public static final String keyAgreewithPrivacyTcy = "key_agreewith_privacy_tcy";

    public static final String keyGameShareAppcode = "key_game_share_appcode";
    public static final String keyGameShareContent = "key_game_share_content";
    public static final String keyGameShareActivityData = "key_game_share_activity_data";

    public static final String keyHasShowedLocalRecom = "key_has_showed_local_recom";

    public String getGameCenterUpdateTime() {
        // Returns "" when no update time has been stored.
        return prefs.getString(gameCenterUpdateTime, "");
    }

    public void setGameCenterUpdateTime(String gameCenterUpdateTime) {
        prefs.edit().putString(this.gameCenterUpdateTime, gameCenterUpdateTime).commit();
    }

    //--------------------------------------一些通用数据存取的方法-----------------------------------------------------
    public String getString(String key){
        // Shared by many getters above. Absent keys read as "", so callers cannot tell a missing
        // value from a stored empty one.
        return prefs.getString(key, "");
    }

    public void putString2(String key, String value) {
        // Same as setString except it commits synchronously instead of applying.
        prefs.edit().putString(key, value).commit();
    }

    public Set<String> getStringSet2(String key){
        // Reads from the main preferences file, not the multi-process one.
        return getStringSetFromScope(key, false);
    }

    /**
     * Always returns a new mutable set, empty when nothing is stored, from either the main file or
     * the multi-process file.
     */
    public Set<String> getStringSetFromScope(String key, boolean promotionScope){
        Set<String> result;
        if (promotionScope) {
            // The promotion scope uses a separate file named after the package plus .multi, opened
            // with MODE_MULTI_PROCESS, so its sets are kept apart from the main file.
            result = CtGlobalDataCenter.applicationContext.getSharedPreferences(
                    CtGlobalDataCenter.applicationContext.getPackageName() + ".multi",
                    Context.MODE_MULTI_PROCESS).getStringSet(key, new HashSet<String>());
        }else {
            result = prefs.getStringSet(key, new HashSet<String>());
        }
        // Copies into a fresh HashSet because the Android documentation forbids modifying the set
        // getStringSet returns; the copy can be changed freely.
        Set<String> result2 = new HashSet<String>();
        if (result != null) {
            result2.addAll(result);
        }
        return result2;
    }

    public void saveStringSet(String key, Set<String> stringSet){
        saveStringSetWithScope(key, stringSet, false);
    }

    public void saveStringSetWithScope(String key, Set<String> stringSet, boolean promotionScope){
        // Stores a copy, so later changes to the caller's set do not affect what was saved; a null
        // set is saved as an empty one.
        Set<String> result = new HashSet<String>();
        if (stringSet != null) {
            result.addAll(stringSet);
        }
        if (promotionScope) {
            // Written with apply to the same .multi file that getStringSetFromScope reads when
            // promotionScope is true.
            CtGlobalDataCenter.applicationContext.getSharedPreferences(CtGlobalDataCenter.applicationContext.getPackageName() + ".multi", Context.MODE_MULTI_PROCESS)
                    .edit().putStringSet(key, result).apply();
        }else {
            prefs.edit().putStringSet(key, result).apply();
        }
    }

    public void saveStringMap(String key, Map<String, String> map){
        // A null map is ignored and the previous value stays stored; otherwise Gson writes it as a
        // JSON object string.
        if(map == null){
            return;
        }
        Gson gson = new Gson();
        String json = null;
        try {
            json = gson.toJson(map);
            prefs.edit().putString(key, json).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty map when the key is absent or holds "", and also when parsing throws,
     * because map still holds the initial empty map.
     */
    public Map getStringMap(String key){
        Map map = new HashMap<String, String>(1);
        Gson gson = new Gson();
        String json = null;
        try {
            json = prefs.getString(key,"");
            if(TextUtils.isEmpty(json)){
                return map;
            }
            map = gson.fromJson(json, new TypeToken<HashMap<String, String>>(){}.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    public boolean getBoolean(String key, boolean def){
        // Unlike getString, the caller picks the default returned for an absent key.
        return prefs.getBoolean(key, def);
    }

    public void setBoolean(String key, boolean aBoolean){
        // Uses apply, unlike most typed setters above, which commit.
        prefs.edit().putBoolean(key, aBoolean).apply();
    }

    public int getInt(String key, int def){
        return prefs.getInt(key, def);
    }

    public void setInt(String key, int value){
        // Written with apply; getInt reads the value back with a caller-chosen default.
        prefs.edit().putInt(key, value).apply();
    }

    /**
     * def is an int widened to long, so no default outside the int range can be passed here.
     */
    public long getLong(String key, int def){
        return prefs.getLong(key, def);
    }

    public void setLong(String key, long value){
        // Written with apply; getLong above reads it back.
        prefs.edit().putLong(key, value).apply();
    }

    public String getStringOrDefault(String key, String def){
        // Like getString, but the caller chooses the value returned for an absent key.
        return prefs.getString(key, def);
    }

    public void setString(String key, String value){
        prefs.edit().putString(key, value).apply();
    }

    /**
     * Fixed int values; valueMinusOne equals the default getTcyappUpdateState returns when nothing
     * was stored.
     */
    public static final int valueZero = 0;
    public static final int valueOne = 1;
    public static final int valueMinusOne = -1;

    // The forms other callers use for the values above.
    public int getLastVersionCode() {
        // Reads the same last_version entry as getLastVersion, with the same default of 0.
        return getLastVersion();
    }

    public String getStringValue(String key, String def) {
        // Delegates to getStringOrDefault; the default applies only when the key is absent.
        return getStringOrDefault(key, def);
    }

    public void setStringValue(String key, String value) {
        // Delegates to setString, so the write goes through apply.
        setString(key, value);
    }

    /** The pay ways last read from the server, as JSON; "" when none. */
    public String getPayWay(String key) {
        // The caller supplies the key, so several pay-way strings can be kept side by side.
        return prefs.getString(key, "");
    }

    public void savePayWay(String key, String payWay) {
        // Written with apply, so getPayWay sees the new value immediately.
        prefs.edit().putString(key, payWay).apply();
    }

    /** 2: the third-party binding tip is not to be shown again; 0 when never set. */
    public int getThirdBindTipState() {
        // The key is inline rather than a constant; setInt with the same string writes the value
        // this reads.
        return prefs.getInt("third_bind_tip_state", 0);
    }
}

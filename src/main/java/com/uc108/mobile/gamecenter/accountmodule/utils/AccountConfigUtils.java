/*
 * Stores per-account and app-wide account settings in one private SharedPreferences file named
 * after the package, behind a lazily created singleton. Per-account values build their key from
 * the user ID plus a fixed suffix or prefix. App-wide values use the fixed key alone, and the
 * generic typed getters and setters accept any key. Only the bind-mobile-task flag lives in memory
 * instead of the file.
 */
package com.uc108.mobile.gamecenter.accountmodule.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

public class AccountConfigUtils {
    private static final String KEY_ACCOUNT_BIND_WEIXIN = "key_account_bind_weixin";
    private static final String KEY_WEIXIN_NICKNAME = "key_weixin_nickname";
    private static final String KEY_QQ_NICKNAME = "key_qq_nickname";
    private static final String KEY_WEIXIN_AUTHOR_TIME = "key_weixin_author_time";
    private static final String KEY_QQ_AUTHOR_TIME = "key_qq_author_time";
    private static final String KEY_ACCOUNT_BIND_QQ = "key_account_bind_qq";
    private static final String KEY_HAPPY_COIN_AGENT_WECHAT = "key_happy_coin_agent_wechat";
    private static final String KEY_HAPPY_COIN_AGENT_QQ = "key_happy_coin_agent_qq";
    private static final String KEY_HAPPY_COIN_PAY = "key_happy_coin_pay";
    private static final String KEY_HAPPY_COIN_GIVE = "key_happy_coin_give";
    /**
     * Public so callers can read or write it through the generic accessors; getBindPhoneTips reads
     * it, and no dedicated setter here writes it.
     */
    public static final String KEY_BINDPHONE_TIPS = "key_bindphone_tips";

    private static final String KEY_THIRD_PARTY_LOGIN_WECHAT_ENABLE = "key_third_party_login_wechat_enable";
    private static final String KEY_THIRD_PARTY_LOGIN_QQ_ENABLE = "key_third_party_login_qq_enable";

    private static final String KEY_LOGIN_OUT_FLAG = "key_login_out_flag";//退出登录标记
    public static final String KEY_AGREEWITH_PRIVACY = "key_agreewith_privacy";

    //是否首次注册
    private static final String KEY_IS_FIRST_REGISTER = "is_first_register";

    //上次显示未授权权限提示弹窗的时间
    public static final String LAST_SHOW_PERMISSION_TIME = "last_show_permission_time";
    /**
     * No method here uses these keys directly; the generic accessors are the only way this class
     * reads or writes them.
     */
    public static final String LAST_SHOW_LOCATION_PERMISSION_TIME = "last_show_location_permission_time";

    /**
     * Created when the class is first loaded, so CtGlobalDataCenter.applicationContext must
     * already be set; every method shares this one instance.
     */
    private static SharedPreferences mPreferences = CtGlobalDataCenter.applicationContext.getSharedPreferences(CtGlobalDataCenter.applicationContext.getPackageName(), Context.MODE_PRIVATE);

    /**
     * Kept only in memory on the singleton, so it resets to false when the process restarts.
     */
    private boolean isDoBindMobileTask = false;


    public static AccountConfigUtils getInstance() {
        return AccountConfigManagerHolder.instace;
    }

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * makes that creation happen once even across threads.
     */
    private static class AccountConfigManagerHolder {
        public static AccountConfigUtils instace = new AccountConfigUtils();
    }

    public boolean getKeyAccountBindQQ(String userId) {
        // The key is userId followed by the suffix, for example "42" gives
        // "42key_account_bind_qq"; a missing entry reads as false.
        return mPreferences.getBoolean(userId + KEY_ACCOUNT_BIND_QQ, false);
    }

    public void setKeyAccountBindQQ(String userId, boolean isBind) {
        // commit writes synchronously and returns a result that is ignored here, while the
        // nickname and time setters use apply, which writes in the background.
        mPreferences.edit().putBoolean(userId + KEY_ACCOUNT_BIND_QQ, isBind).commit();
    }

    public boolean getKeyAccountBindWeixin(String userId) {
        return mPreferences.getBoolean(userId + KEY_ACCOUNT_BIND_WEIXIN, false);
    }

    public void setKeyAccountBindWeixin(String userId, boolean isBind) {
        mPreferences.edit().putBoolean(userId + KEY_ACCOUNT_BIND_WEIXIN, isBind).commit();
    }

    public void setWeixinNickname(String userId, String nickname) {
        mPreferences.edit().putString(userId + KEY_WEIXIN_NICKNAME, nickname).apply();
    }

    public String getWeixinNickname(String userId) {
        return mPreferences.getString(userId + KEY_WEIXIN_NICKNAME, "");
    }

    public void setQqNickname(String userId, String nickname) {
        mPreferences.edit().putString(userId + KEY_QQ_NICKNAME, nickname).apply();
    }

    public String getQqNickname(String userId) {
        return mPreferences.getString(userId + KEY_QQ_NICKNAME, "");
    }

    public void setWeixinAuthorTime(String userId, String milliseconds) {
        // Author-time keys put the user ID after the prefix instead, for example
        // "key_weixin_author_time42".
        mPreferences.edit().putString(KEY_WEIXIN_AUTHOR_TIME + userId, milliseconds).apply();
    }

    public String getWeixinAuthorTime(String userId) {
        // Returns an empty string when no time was stored; the value is kept as text, not as a
        // number.
        return mPreferences.getString(KEY_WEIXIN_AUTHOR_TIME + userId, "");
    }

    public void setQqAuthorTime(String userId, String milliseconds) {
        mPreferences.edit().putString(KEY_QQ_AUTHOR_TIME + userId, milliseconds).apply();
    }

    public String getQqAuthorTime(String userId) {
        return mPreferences.getString(KEY_QQ_AUTHOR_TIME + userId, "");
    }

    public boolean getQQLoginEnable() {
        // Both third-party logins count as enabled until a value is stored.
        return mPreferences.getBoolean(KEY_THIRD_PARTY_LOGIN_QQ_ENABLE, true);
    }

    public boolean getWechatLoginEnable() {
        return mPreferences.getBoolean(KEY_THIRD_PARTY_LOGIN_WECHAT_ENABLE, true);
    }


    public void setQQLoginEnable(int enable) {
        // Only 1 enables; 0, 2 or any other value stores false.
        mPreferences.edit().putBoolean(KEY_THIRD_PARTY_LOGIN_QQ_ENABLE, enable == 1).commit();
    }

    public void setWechatLoginEnable(int enable) {

        mPreferences.edit().putBoolean(KEY_THIRD_PARTY_LOGIN_WECHAT_ENABLE, enable == 1).commit();
    }

    public void setIsFirstRegister(boolean isFirstRegister) {
        mPreferences.edit().putBoolean(KEY_IS_FIRST_REGISTER, isFirstRegister).apply();
    }

    public boolean getIsFirstRegister() {
        // Reads true until setIsFirstRegister stores a value.
        return mPreferences.getBoolean(KEY_IS_FIRST_REGISTER, true);
    }

    /**
     * 是否需要是新账号登录。
     */
    public boolean getLoginOutFlag() {
        // False unless setLoginOutFlag(true) was committed.
        return mPreferences.getBoolean(KEY_LOGIN_OUT_FLAG, false);
    }

    public void setLoginOutFlag(boolean isShow) {
        mPreferences.edit().putBoolean(KEY_LOGIN_OUT_FLAG, isShow).commit();
    }

    public boolean isDoBindMobileTask() {
        return isDoBindMobileTask;
    }

    public void setDoBindMobileTask(boolean doBindMobileTask) {
        isDoBindMobileTask = doBindMobileTask;
    }

    /**
     * 获取绑定手机号提示文案
     */
    public String getBindPhoneTips() {

        return mPreferences.getString(KEY_BINDPHONE_TIPS, "");
    }

    public int isAgreeWithPrivacy() {
        // Stored as an int and read as 0 when unset; the setter accepts any int.
        return mPreferences.getInt(KEY_AGREEWITH_PRIVACY, 0);
    }

    public void setAgreeWithPrivacy(int isAgree) {
        mPreferences.edit().putInt(KEY_AGREEWITH_PRIVACY, isAgree).apply();
    }

    /**
     * The typed reads throw ClassCastException if the key holds a value of another type, as
     * SharedPreferences does.
     */
    public boolean getBooleanValue(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public void setBooleanValue(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public long getLongValue(String key, long defValue) {
        return mPreferences.getLong(key, defValue);
    }

    public void setLongValue(String key, long value) {
        mPreferences.edit().putLong(key, value).apply();
    }

    public int getIntValue(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public void setIntValue(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public String getStringValue(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public void setStringValue(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

}

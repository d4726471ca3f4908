package com.uc108.mobile.gamecenter.bean;

import android.content.Context;
import android.content.SharedPreferences;

import com.ct108.plugin.AppProtocol;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

/**
 * The account signed in through the older request manager (HallRequestManager): name,
 * password, id, sex and login state, kept in preferences across starts. Until that manager
 * signs someone in, name and id are those of the account signed in through the SDK.
 */
public class UserCenter {
    private static final String PREFS = "user_center";

    private static SharedPreferences prefs() {
        return CtGlobalDataCenter.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setUserInfo(String userName, String password, int userId) {
        prefs().edit().putString("userName", userName).putString("password", password).putInt("userId", userId).apply();
    }

    public static String getUserName() {
        return prefs().getString("userName", AppProtocol.getInstance().getUserName());
    }

    public static String getPassword() {
        return prefs().getString("password", "");
    }

    public static int getUserId() {
        return prefs().getInt("userId", AppProtocol.getInstance().getUserId());
    }

    public static void setSex(int sex) {
        prefs().edit().putInt("sex", sex).apply();
    }

    public static int getSex() {
        return prefs().getInt("sex", AppProtocol.getInstance().getUserSex());
    }

    public static boolean getLogin() {
        return prefs().getBoolean("login", AppProtocol.getInstance().isLogined());
    }

    public static void setLogin(boolean login) {
        prefs().edit().putBoolean("login", login).apply();
    }
}

package com.ct108.sdk.identity.ThirdLogin;

import android.content.Context;
import android.content.SharedPreferences;

import com.ct108.sdk.CT108SDKManager;

/**
 * When the third-party token of a login type was last verified. It expires after the server's
 * ThirdUserInfoExpiresIn minutes (ServeConfig).
 */
public class ThirdInfoVerifyHelper {
    private static final ThirdInfoVerifyHelper instance = new ThirdInfoVerifyHelper();
    private static final String PREFS = "ct108_third_verify";
    private int thirdUserType;

    public static ThirdInfoVerifyHelper getInstance() {
        return instance;
    }

    /** The login type that the next successful login verifies. */
    public void setThirdUserType(int userType) {
        this.thirdUserType = userType;
    }

    /** Records now as the verification time of the current type. */
    public void saveCurrentTimeMillis() {
        prefs().edit().putLong(key(thirdUserType), System.currentTimeMillis()).apply();
    }

    public boolean isTokenExpired(int userType) {
        long last = prefs().getLong(key(userType), 0);
        long validMillis = CT108SDKManager.getInstance().getServeConfig().getThirdUserInfoExpiresIn() * 60L * 1000L;
        return last == 0 || System.currentTimeMillis() - last > validMillis;
    }

    private static String key(int userType) {
        return "verify_time_" + userType;
    }

    private SharedPreferences prefs() {
        return CT108SDKManager.getInstance().getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}

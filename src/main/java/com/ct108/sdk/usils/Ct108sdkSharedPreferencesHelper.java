/*
 * Reads and writes string values in the SDK's private "ct108sdk" preferences file. A single shared
 * instance serves all callers.
 */
package com.ct108.sdk.usils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ct108.sdk.CT108SDKManager;

/** The SDK's own preferences, e.g. "nickname" + user id for each stored account. */
public class Ct108sdkSharedPreferencesHelper {
    private static final Ct108sdkSharedPreferencesHelper instance = new Ct108sdkSharedPreferencesHelper();

    public static Ct108sdkSharedPreferencesHelper getInstance() {
        return instance;
    }

    /**
     * Looked up from the application context on each call, so CT108SDKManager must hold a context
     * before any read or write; UserProfile.setNickName checks this first.
     */
    private SharedPreferences prefs() {
        return CT108SDKManager.getInstance().getApplicationContext().getSharedPreferences("ct108sdk", Context.MODE_PRIVATE);
    }

    public String getStringValue(String key) {
        // A key never written reads as "".
        return prefs().getString(key, "");
    }

    public void putStringValue(String key, String value) {
        // apply() writes in the background, but the new value can be read back at once in this
        // process.
        prefs().edit().putString(key, value).apply();
    }
}

/*
 * Wraps one private SharedPreferences file for the SDK's stored strings, such as the saved appId,
 * the channel and the generated uid.
 */
package com.dataeye.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK的SharedPreferences
 */
public class PrefsUtil {
    private static final String NAME = "dataeye_prefs";

    private static SharedPreferences prefs(Context context) {
        // Each call looks the preferences up by name; the platform returns the same instance for
        // the same name.
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to disk in the background, so a value is readable in this process at once
        // but may not be on disk yet.
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * 保存非空的appId
     */
    public static void saveAppId(Context context, String appId) {
        if (appId != null && !appId.isEmpty()) putString(context, "DC_APPID", appId);
    }
}

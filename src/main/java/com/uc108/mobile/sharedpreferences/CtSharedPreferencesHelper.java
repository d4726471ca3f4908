/*
 * Wraps one named SharedPreferences file, opened from the global application context, with get and
 * set pairs for boolean, int, long and String values. Reads return the caller's default when the
 * key is absent. Writes go through apply, so they update memory at once and reach disk in the
 * background.
 */
package com.uc108.mobile.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

/** Typed access to one preferences file of the application. */
public class CtSharedPreferencesHelper {
    private final SharedPreferences sp;

    public CtSharedPreferencesHelper(String name) {
        this(name, Context.MODE_PRIVATE);
    }

    public CtSharedPreferencesHelper(String name, int mode) {
        // CtGlobalDataCenter.applicationContext must be set before any helper is built, or this
        // line throws NullPointerException.
        sp = CtGlobalDataCenter.applicationContext.getSharedPreferences(name, mode);
    }

    public boolean getBooleanValue(String key, boolean def) {
        // Reading a key that was stored as another type throws ClassCastException rather than
        // returning def.
        return sp.getBoolean(key, def);
    }

    public void setBooleanValue(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public int getIntValue(String key, int def) {
        return sp.getInt(key, def);
    }

    public void setIntValue(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public long getLongValue(String key, long def) {
        return sp.getLong(key, def);
    }

    public void setLongValue(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public String getStringValue(String key, String def) {
        return sp.getString(key, def);
    }

    public void setStringValue(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}

/*
 * Keeps per-user feedback credentials, a guest key and a security code, in one app-private
 * SharedPreferences file named after the package. Each setting has a plain variant and a "for
 * game" variant, stored under different key prefixes. The user ID is appended to the prefix to
 * form the key. Reads fall back to -1 or an empty string when nothing is stored.
 */
package com.uc108.mobile.gamecenter.friendmodule.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

public class FriendConfigUtils {
    private static final String KEY_FEEDBACK_GUEST_KEY = "KEY_FEEDBACK_GUEST_KEY";
    private static final String KEY_FEEDBACK_SECURITY_CODE = "KEY_FEEDBACK_SECURITY_CODE";
    private static final String KEY_FEEDBACK_GUEST_KEY_FORGAME = "KEY_FEEDBACK_GUEST_KEY_FORGAME";
    private static final String KEY_FEEDBACK_SECURITY_CODE_FORGAME = "KEY_FEEDBACK_SECURITY_CODE_FORGAME";

    /**
     * Shared by every instance. The static block reads CtGlobalDataCenter.applicationContext, so
     * that context must already be set when this class is first loaded.
     */
    private static SharedPreferences mPreferences;

    static {
        mPreferences = CtGlobalDataCenter.applicationContext.getSharedPreferences(CtGlobalDataCenter.applicationContext.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * The holder class loads only on the first getInstance call, which gives a lazy single
     * instance without locking.
     */
    private static class FriendConfigManagerHolder {
        public static FriendConfigUtils instace = new FriendConfigUtils();
    }

    public static FriendConfigUtils getInstance() {
        return FriendConfigManagerHolder.instace;
    }

    /**
     * The key is the prefix followed by the user ID, so for user "42" this reads
     * "KEY_FEEDBACK_GUEST_KEY42".
     */
    public long getKeyFeedbackGuestKey(String userId) {
        return mPreferences.getLong(KEY_FEEDBACK_GUEST_KEY + userId, -1);
    }

    public void setKeyFeedbackGuestKey(String userId, long guestKey) {
        // apply() updates the in-memory preferences right away and writes to disk in the
        // background, so a get just after a set sees the new value.
        mPreferences.edit().putLong(KEY_FEEDBACK_GUEST_KEY + userId, guestKey).apply();
    }

    public String getKeyFeedbackSecurityCode(String userId) {
        return mPreferences.getString(KEY_FEEDBACK_SECURITY_CODE + userId, "");
    }

    public void setKeyFeedbackSecurityCode(String userId, String securityCode) {
        mPreferences.edit().putString(KEY_FEEDBACK_SECURITY_CODE + userId, securityCode).apply();
    }

    /**
     * The game variants use their own prefixes, so they never overwrite the plain guest key or
     * security code of the same user.
     */
    public long getKeyFeedbackGuestKeyForGame(String userId) {
        return mPreferences.getLong(KEY_FEEDBACK_GUEST_KEY_FORGAME + userId, -1);
    }

    public void setKeyFeedbackGuestKeyForGame(String userId, long guestKey) {
        mPreferences.edit().putLong(KEY_FEEDBACK_GUEST_KEY_FORGAME + userId, guestKey).apply();
    }

    public String getKeyFeedbackSecurityCodeForGame(String userId) {
        return mPreferences.getString(KEY_FEEDBACK_SECURITY_CODE_FORGAME + userId, "");
    }

    public void setKeyFeedbackSecurityCodeForGame(String userId, String securityCode) {
        mPreferences.edit().putString(KEY_FEEDBACK_SECURITY_CODE_FORGAME + userId, securityCode).apply();
    }

}

/*
 * Stores the current user's friend list as a Gson JSON array in SharedPreferences and reads it
 * back, under a key built from the signed-in user id. Reading never returns null: a missing
 * context, a missing entry or JSON that fails to parse gives an empty list.
 */
package com.ct108.tcysdk.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.ct108.tcysdk.data.GlobalData;
import com.ct108.tcysdk.data.struct.FriendData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

import java.util.ArrayList;
import java.util.List;

/** The signed-in user's friend list kept on the device, so it shows before the server answers. */
public class FriendlistOperator {
    private static final String PREFS = "tcysdk_friends";

    private static SharedPreferences prefs() {
        Context context = CtGlobalDataCenter.applicationContext;
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String key() {
        // Built on each call, so after an account switch reads and writes go to the new user's
        // entry.
        return "friends_" + GlobalData.UserBasicInfo.getUserID();
    }

    /** The stored list, empty when none. */
    public static List<FriendData> getAllFriendData() {
        SharedPreferences prefs = prefs();
        String json = prefs == null ? null : prefs.getString(key(), null);
        if (json == null) {
            return new ArrayList<FriendData>();
        }
        try {
            List<FriendData> list = new Gson().fromJson(json, new TypeToken<ArrayList<FriendData>>() {
            }.getType());
            // Gson can yield null, e.g. for an empty stored string, which also ends as an empty
            // list.
            return list != null ? list : new ArrayList<FriendData>();
        } catch (RuntimeException e) {
            return new ArrayList<FriendData>();
        }
    }

    public static void saveAllFriendData(List<FriendData> list) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            // Without a context the save is dropped; apply() commits asynchronously.
            prefs.edit().putString(key(), new Gson().toJson(list)).apply();
        }
    }
}

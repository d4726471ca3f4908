/*
 * Stores the device's saved accounts as one JSON array string in a private preferences file,
 * newest first, and keeps the current account's name and password under separate keys. Each change
 * reads the whole array into UserInfo objects, edits that list and writes it all back. The
 * mutating methods and the load and save helpers are synchronized on the class, so these
 * read-modify-write steps do not interleave. init must run first: before it, reads return an empty
 * list and writes are dropped.
 */
package com.uc108.mobile.tcy.userlibrary;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;
import java.util.ArrayList;

/** Keeps the accounts signed in on this device, the last one first, in shared preferences. */
public class UserApi {
    private static final String PREFS = "tcy_userlibrary";
    private static final String KEY_USERS = "users";
    private static final String KEY_LOCAL_USERNAME = "local_username";
    private static final String KEY_LOCAL_PASSWORD = "local_password";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private static SharedPreferences prefs;

    public static void init(Context context) {
        // Only the first call with a non-null context takes effect; prefs is assigned before
        // UserUtils.init, which calls back here, and that assignment is what stops the mutual
        // calls after one round.
        if (prefs == null && context != null) {
            prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            UserUtils.init(context);
        }
    }

    public static synchronized ArrayList<UserInfo> getUserInfos() {
        ArrayList<UserInfo> list = new ArrayList<>();
        if (prefs == null) return list;
        try {
            // A missing key reads as an empty array; a malformed entry ends the loop, and the
            // entries parsed before it are returned.
            JSONArray array = new JSONArray(prefs.getString(KEY_USERS, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                UserInfo info = new UserInfo();
                info.setName(o.optString("name"));
                info.setPassword(o.optString("password"));
                // The opt readers fill absent fields with "", 0 or false instead of failing.
                info.setUserId(o.optInt("userId"));
                info.setPhoneNum(o.optString("phoneNum"));
                info.setRemember(o.optBoolean("remember"));
                list.add(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    private static synchronized void save(ArrayList<UserInfo> list) {
        if (prefs == null) return;
        JSONArray array = new JSONArray();
        try {
            for (UserInfo info : list) {
                JSONObject o = new JSONObject();
                o.put("name", info.getName());
                // A password is written only for accounts marked remember; others are stored with
                // "", so a later read gives them an empty password.
                o.put("password", info.isRemember() ? info.getPassword() : "");
                o.put("userId", info.getUserId());
                o.put("phoneNum", info.getPhoneNum());
                o.put("remember", info.isRemember());
                array.put(o);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The array is written even when building an entry failed, in which case that entry and
        // the ones after it are left out of the stored list.
        prefs.edit().putString(KEY_USERS, array.toString()).apply();
    }

    /** The last account saved, or null when none is. */
    public static UserInfo getLastUserInfo() {
        ArrayList<UserInfo> list = getUserInfos();
        return list.isEmpty() ? null : list.get(0);
    }

    public static UserInfo getUserInfo() {
        return getLastUserInfo();
    }

    /** Saves the account as the last one, in place of an entry with the same id or name. */
    public static synchronized void saveUserInfo(UserInfo userInfo) {
        if (userInfo == null) return;
        ArrayList<UserInfo> list = getUserInfos();
        // Walks backward so removing an entry does not shift the ones still to check. Example:
        // saving "Ab" with id 7 over ["ab"/3, "x"/7, "y"/0] removes the first by name and the
        // second by id, leaving ["Ab"/7, "y"/0].
        for (int i = list.size() - 1; i >= 0; i--) {
            UserInfo info = list.get(i);
            // getName is never null because UserInfo maps null to "". An id of 0 never matches by
            // id, so accounts without an id merge by name only.
            if (info.getName().equalsIgnoreCase(userInfo.getName())
                    || (userInfo.getUserId() != 0 && info.getUserId() == userInfo.getUserId())) {
                list.remove(i);
            }
        }
        // Putting the account at index 0 is what makes getLastUserInfo return it next.
        list.add(0, userInfo);
        save(list);
    }

    public static void setUserNameAndPassword(String name, String password, int userId, boolean remember) {
        UserInfo info = new UserInfo();
        info.setName(name);
        info.setPassword(password);
        info.setUserId(userId);
        info.setRemember(remember);
        saveUserInfo(info);
    }

    /** Deletes the account with this name or phone number. */
    public static synchronized void deleteUser(String name) {
        if (name == null) return;
        ArrayList<UserInfo> list = getUserInfos();
        for (int i = list.size() - 1; i >= 0; i--) {
            UserInfo info = list.get(i);
            // Every matching entry is removed, not just the first, and the list is saved even when
            // nothing matched.
            if (info.getName().equalsIgnoreCase(name) || name.equals(info.getPhoneNum())) {
                list.remove(i);
            }
        }
        save(list);
    }

    /** The name and token of the account signed in now, for the games that read them. */
    public static void setKeyLocalUsername(String username) {
        if (prefs != null) prefs.edit().putString(KEY_LOCAL_USERNAME, username).apply();
    }

    public static void setKeyLocalPassword(String password) {
        if (prefs != null) prefs.edit().putString(KEY_LOCAL_PASSWORD, password).apply();
    }

    /** The user name encoded for handing to a game in an intent. */
    public static String getEncryptedUserName(String username) {
        return encode(username);
    }

    public static String getEncryptedPassword(String password) {
        return encode(password);
    }

    private static String encode(String value) {
        if (value == null) return "";
        // NO_WRAP keeps the output on one line with no trailing newline, and null input gives "".
        // Example: "ab" encodes to "YWI=".
        return Base64.encodeToString(value.getBytes(UTF8), Base64.NO_WRAP);
    }
}

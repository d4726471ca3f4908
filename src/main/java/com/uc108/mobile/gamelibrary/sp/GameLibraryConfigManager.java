/*
 * Short values go through SharedPreferences with apply, which writes asynchronously. Long strings
 * are written whole to one file per key, and the file methods are synchronized so a read never
 * runs alongside a write through this instance. Per-game values use a fixed key prefix followed by
 * the game abbreviation.
 */
package com.uc108.mobile.gamelibrary.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Game library settings in their own SharedPreferences file; long values (game lists, tag lists)
 * go to files under files/gamelibrary instead.
 */
public class GameLibraryConfigManager {
    private static final String PREFS_NAME = "gamelibrary_config";
    private static final String KEY_GAME_ENGINE_INFO = "key_game_engine_info_";
    private static final String KEY_CREATOR_GAME_PLUGIN_LIST = "key_creator_game_plugin_list_";

    private final SharedPreferences mPreferences;
    private final File longStringDir;

    public static GameLibraryConfigManager getInstance() {
        return Holder.instance;
    }

    private static class Holder {
        /**
         * Built on the first getInstance call from the global application context, which must be
         * set by then.
         */
        static GameLibraryConfigManager instance = new GameLibraryConfigManager(CtGlobalDataCenter.applicationContext);
    }

    private GameLibraryConfigManager(Context context) {
        mPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        longStringDir = new File(context.getFilesDir(), "gamelibrary");
    }

    public String getStringValue(String key) {
        // A missing key reads as "", never null.
        return mPreferences.getString(key, "");
    }

    public void setStringValue(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public int getIntValue(String key) {
        return getIntValue(key, 0);
    }

    public int getIntValue(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public void setIntValue(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public Set<String> getSetStringValue(String key) {
        // Returns a copy, because the set SharedPreferences returns must not be modified. Changes
        // take effect only through setStringSetValue.
        return new HashSet<>(mPreferences.getStringSet(key, new HashSet<String>()));
    }

    public void setStringSetValue(String key, Set<String> value) {
        mPreferences.edit().putStringSet(key, value).apply();
    }

    /** A string map kept as one JSON object; empty when nothing is stored. */
    public Map<String, String> getStringMap(String key) {
        Map<String, String> map = new HashMap<>();
        try {
            // The "{}" default gives an empty map. Malformed stored text throws in the
            // constructor, so the map stays empty.
            JSONObject object = new JSONObject(mPreferences.getString(key, "{}"));
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String k = keys.next();
                // Non-string JSON values come back as their text.
                map.put(k, object.optString(k));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    public void setStringMap(String key, Map<String, String> map) {
        // The whole map is stored as one JSON string and replaces any earlier value.
        mPreferences.edit().putString(key, new JSONObject(map).toString()).apply();
    }

    public String getGameEngineInfo(String gameAbbreviation) {
        // Example: abbreviation "abc" reads the key "key_game_engine_info_abc".
        return getStringValue(KEY_GAME_ENGINE_INFO + gameAbbreviation);
    }

    public void setGameEngineInfo(String gameAbbreviation, String engineInfo) {
        setStringValue(KEY_GAME_ENGINE_INFO + gameAbbreviation, engineInfo);
    }

    public String getCreatorGamePluginList(String gameAbbreviation) {
        return getStringValue(KEY_CREATOR_GAME_PLUGIN_LIST + gameAbbreviation);
    }

    public void setCreatorGamePluginList(String gameAbbreviation, String pluginList) {
        setStringValue(KEY_CREATOR_GAME_PLUGIN_LIST + gameAbbreviation, pluginList);
    }

    /** Empty when the file is missing or unreadable. */
    public synchronized String getLongStringFromFile(String key) {
        // The key is used directly as the file name inside the gamelibrary folder.
        File file = new File(longStringDir, key);
        if (!file.exists()) {
            return "";
        }
        try (FileInputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file length. The loop exists because read may return
            // fewer bytes than asked, and it stops early if the file ends sooner.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) break;
                read += n;
            }
            return new String(data, 0, read, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public synchronized void setLongStringToFile(String key, String value) {
        // If the folder cannot be created, the value is dropped without any error.
        if (!longStringDir.exists() && !longStringDir.mkdirs()) {
            return;
        }
        // The stream truncates any old content, and a null value leaves an empty file.
        try (FileOutputStream out = new FileOutputStream(new File(longStringDir, key))) {
            out.write((value == null ? "" : value).getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

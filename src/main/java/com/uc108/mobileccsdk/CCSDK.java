package com.uc108.mobileccsdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.UUID;

/**
 * The game client's session SDK: init and start hand it the package and the game being played,
 * which nothing reads back; the cuid identifies this client installation.
 */
public class CCSDK {
    public static final String PACKAGE_TYPE = "packageType";
    public static final String PACKAGE_TYPE_GAME_APK = "gameApk";
    public static final String PACKAGE_CODE = "packageCode";
    public static final String PACKAGE_CHANNELID = "channelId";
    public static final String PACKAGE_ID = "packageId";
    public static final String PACKAGE_VERSION = "packageVersion";
    public static final String GAMEINFO_GAMEID = "gameId";
    public static final String GAMEINFO_GAMECODE = "gameCode";
    public static final String GAMEINFO_GAMEVERSION = "gameVersion";
    public static final String GAMEINFO_recommendGameId = "recommendGameId";
    public static final String GAMEINFO_recommendGameCode = "recommendGameCode";

    private static final CCSDK INSTANCE = new CCSDK();
    private Context context;

    public static CCSDK getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, JSONObject packageInfo) {
        this.context = activity.getApplicationContext();
    }

    public void start(String gameCode, JSONObject gameInfo) {
    }

    /** This installation's client id, made on first use; "" before init. */
    public String getCuid() {
        if (context == null) {
            return "";
        }
        SharedPreferences sp = context.getSharedPreferences("ccsdk", Context.MODE_PRIVATE);
        String cuid = sp.getString("cuid", null);
        if (cuid == null) {
            cuid = UUID.randomUUID().toString();
            sp.edit().putString("cuid", cuid).apply();
        }
        return cuid;
    }
}

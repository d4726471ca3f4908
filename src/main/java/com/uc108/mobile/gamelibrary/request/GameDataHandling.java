/*
 * The four lists are parsed into lookup maps and sets. Every cached AppBean is then walked once
 * and its start count, ban flag, own-block flag and switch target are written in place. Each JSON
 * list is parsed in its own try, so a malformed one still lets the others apply.
 */
package com.uc108.mobile.gamelibrary.request;

import android.text.TextUtils;

import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.gamelibrary.bean.GameMode;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Applies the game list extras of the game center answer to the cached games: play counts
 * (AppStartNumList), banned app ids (AppIdBlackVal), games switched to another package
 * (AppSwitchList) and the user's own blocked packages (MyAppBlack).
 */
public class GameDataHandling {
    private static final String SEPARATOR = ",";

    public static GameDataHandling getInstance() {
        return Holder.instance;
    }

    private static class Holder {
        static GameDataHandling instance = new GameDataHandling();
    }

    /**
     * A null bean gives an empty name instead of throwing. The same holds for getShowGameName.
     */
    public String getGameAreaName(AppBean appBean, GameMode mode, boolean isFromOpenRoom) {
        return appBean == null ? "" : appBean.getGameAreaName(mode, isFromOpenRoom);
    }

    public String getShowGameName(AppBean appBean, GameMode mode, boolean isFromOpenRoom) {
        return appBean == null ? "" : appBean.getShowGameName(mode, isFromOpenRoom);
    }

    /**
     * gamePlayNumList: JSON array of {AppId, StartNum}; switchGameList: JSON array of
     * {PackageName, TargetPackageName}; blackAppList: comma-separated app ids; myBlackAppList:
     * comma-separated package names. Each cached game is reset from these, so a game dropped from a
     * list loses its mark.
     */
    public void handData(String gamePlayNumList, String switchGameList, String blackAppList, String myBlackAppList) {
        Map<String, Integer> startNums = new HashMap<>();
        Map<String, String> switches = new HashMap<>();
        // An error partway through the array keeps the entries already read.
        try {
            if (!TextUtils.isEmpty(gamePlayNumList)) {
                JSONArray array = new JSONArray(gamePlayNumList);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.optJSONObject(i);
                    if (object != null) {
                        // Missing fields give "" and 0. When an AppId repeats, the last entry
                        // wins.
                        startNums.put(object.optString("AppId"), object.optInt("StartNum"));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!TextUtils.isEmpty(switchGameList)) {
                JSONArray array = new JSONArray(switchGameList);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.optJSONObject(i);
                    if (object != null) {
                        // A repeated PackageName keeps the last target.
                        switches.put(object.optString("PackageName"), object.optString("TargetPackageName"));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Set<String> blackIds = split(blackAppList);
        Set<String> myBlackPackages = split(myBlackAppList);
        for (AppBean appBean : GameCacheManager.getInstance().getAllAppBeans()) {
            if (appBean == null) {
                continue;
            }
            // startNum changes only when the app id is listed, so an unlisted game keeps its
            // previous count. The other three fields are always overwritten.
            Integer startNum = startNums.get(appBean.appId);
            if (startNum != null) {
                appBean.startNum = startNum;
            }
            appBean.isBlackGame = blackIds.contains(appBean.appId);
            appBean.isMyBlackGame = myBlackPackages.contains(appBean.gamePackageName);
            String target = switches.get(appBean.gamePackageName);
            // A missing or empty target is stored as "", so callers only need an emptiness test.
            appBean.targetPackageName = TextUtils.isEmpty(target) ? "" : target;
        }
    }

    /**
     * Splits on commas, trims each item and drops empty ones. Example: " 12, ,34,12" gives
     * {"12","34"}.
     */
    private static Set<String> split(String list) {
        Set<String> set = new HashSet<>();
        if (!TextUtils.isEmpty(list)) {
            for (String item : list.split(SEPARATOR)) {
                if (!TextUtils.isEmpty(item.trim())) {
                    set.add(item.trim());
                }
            }
        }
        return set;
    }
}

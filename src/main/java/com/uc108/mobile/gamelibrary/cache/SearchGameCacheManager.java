/*
 * The map is filled by walking the whole game cache, so initSearchkeyMap must run again after the
 * cache changes, or getSearchGameListBoth answers from old keys. getSearchGameList does not use
 * the map; it scans the mode's games directly. Every public method is synchronized on the single
 * instance, so a rebuild never overlaps a search.
 */
package com.uc108.mobile.gamelibrary.cache;

import android.text.TextUtils;

import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.gamelibrary.bean.GameMode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Local game search: a map from each cached game's search keys (name, abbreviation) to its
 * package, rebuilt whenever the game cache is.
 */
public class SearchGameCacheManager {
    /**
     * LinkedHashMap keeps cache order, so the results of getSearchGameListBoth come out in that
     * order.
     */
    private final Map<String, String> searchKeyMap = new LinkedHashMap<>();

    public static SearchGameCacheManager getInstance() {
        return Holder.instance;
    }

    /**
     * The holder class is loaded on the first getInstance call, which creates the single instance
     * lazily and once.
     */
    private static class Holder {
        static SearchGameCacheManager instance = new SearchGameCacheManager();
    }

    public synchronized void initSearchkeyMap() {
        searchKeyMap.clear();
        for (AppBean appBean : GameCacheManager.getInstance().getAllAppBeans()) {
            // Games without a package name get no keys.
            if (appBean == null || TextUtils.isEmpty(appBean.gamePackageName)) {
                continue;
            }
            if (!TextUtils.isEmpty(appBean.gameName)) {
                // The name is stored as is while the abbreviation is lowercased. A key shared by
                // two games keeps the package of the later one.
                searchKeyMap.put(appBean.gameName, appBean.gamePackageName);
            }
            if (!TextUtils.isEmpty(appBean.gameAbbreviation)) {
                searchKeyMap.put(appBean.gameAbbreviation.toLowerCase(Locale.US), appBean.gamePackageName);
            }
        }
    }

    private static boolean matches(String key, String keyword, boolean fuzzy) {
        String k = key.toLowerCase(Locale.US);
        String w = keyword.toLowerCase(Locale.US);
        // Both sides are lowercased, so matching ignores case. Example: key "Abc Game" with
        // keyword "abc" matches whether fuzzy is true or false.
        return fuzzy ? k.contains(w) : k.startsWith(w) || k.equals(w);
    }

    /** Names of the games of either mode whose key matches (contains it when fuzzy, else starts with it). */
    public synchronized List<String> getSearchGameListBoth(String keyword, boolean fuzzy) {
        List<String> result = new ArrayList<>();
        if (TextUtils.isEmpty(keyword)) {
            return result;
        }
        for (Map.Entry<String, String> entry : searchKeyMap.entrySet()) {
            if (!matches(entry.getKey(), keyword, fuzzy)) {
                continue;
            }
            AppBean appBean = GameCacheManager.getInstance().getAppCache(entry.getValue());
            // A game whose name and abbreviation both match is added once, because duplicate names
            // are skipped.
            if (appBean != null && !TextUtils.isEmpty(appBean.gameName) && !result.contains(appBean.gameName)) {
                result.add(appBean.gameName);
            }
        }
        return result;
    }

    /** The shown games of this mode whose name or abbreviation matches. */
    public synchronized List<AppBean> getSearchGameList(String keyword, boolean fuzzy, GameMode mode) {
        List<AppBean> result = new ArrayList<>();
        if (TextUtils.isEmpty(keyword)) {
            return result;
        }
        for (AppBean appBean : GameCacheManager.getInstance().getAppBeans(mode)) {
            if (appBean == null) {
                continue;
            }
            // The name is always matched by contains, whatever fuzzy is. Only the abbreviation
            // follows the fuzzy flag.
            if ((!TextUtils.isEmpty(appBean.gameName) && matches(appBean.gameName, keyword, true))
                    || (!TextUtils.isEmpty(appBean.gameAbbreviation) && matches(appBean.gameAbbreviation, keyword, fuzzy))) {
                result.add(appBean);
            }
        }
        return result;
    }
}

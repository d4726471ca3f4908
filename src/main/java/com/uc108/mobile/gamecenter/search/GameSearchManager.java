package com.uc108.mobile.gamecenter.search;

import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.hall.bean.GameMode;
import com.uc108.mobile.gamelibrary.cache.SearchGameCacheManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Local game search of the older screens, on the current SearchGameCacheManager: the names of
 * the matching games of a mode (suggestions) or the games themselves (results).
 */
public class GameSearchManager {
    private static final GameSearchManager INSTANCE = new GameSearchManager();

    public static GameSearchManager getInstance() {
        return INSTANCE;
    }

    /** Suggestions (game names, fuzzy match) when suggest is true, else the matching AppBeans. */
    public List<?> search(String keyword, boolean suggest, GameMode mode) {
        List<AppBean> games = SearchGameCacheManager.getInstance().getSearchGameList(keyword, suggest,
                com.uc108.mobile.api.gamelibrary.bean.GameMode.valueOf(mode.name()));
        if (!suggest) {
            return games;
        }
        List<String> names = new ArrayList<>();
        for (AppBean game : games) {
            if (!names.contains(game.gameName)) {
                names.add(game.gameName);
            }
        }
        return names;
    }
}

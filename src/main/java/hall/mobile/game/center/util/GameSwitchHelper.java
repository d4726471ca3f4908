package hall.mobile.game.center.util;

import com.uc108.mobile.gamelibrary.cache.GameCacheManager;

/** Switched (change) games: a game that stands in for other source games. */
public class GameSwitchHelper {
    private static final GameSwitchHelper INSTANCE = new GameSwitchHelper();

    public static GameSwitchHelper getInstance() {
        return INSTANCE;
    }

    public boolean isChangeGame(String packageName) {
        GameCacheManager cache = GameCacheManager.getInstance();
        return cache.isChangeGame(cache.getAppCache(packageName));
    }
}

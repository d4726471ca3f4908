package hall.common.app.modules.appdata;

import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;

/** The hall's game data; its game cache is GameCacheManager's. */
public class AppDataCenter {
    private static final AppCache appCache = new AppCache();

    public static AppCache getAppCache() {
        return appCache;
    }

    /** Cached games by abbreviation (game code). */
    public static class AppCache {
        public AppBean getAppBean(String gameCode) {
            return GameCacheManager.getInstance().getAppCacheByAbbr(gameCode);
        }

        public void saveAppBean(AppBean appBean) {
            GameCacheManager.getInstance().replaceAppCache(appBean);
        }
    }
}

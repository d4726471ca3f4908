package hall.module.core.base.data;

import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;

/**
 * The apps the hall knows, by package name; kept in the hall's game cache, where the download
 * manager looks them up.
 */
public class AppBeanStore {
    private static final AppBeanStore INSTANCE = new AppBeanStore();

    public static AppBeanStore getInstance() {
        return INSTANCE;
    }

    public void saveApp(AppBean appBean) {
        GameCacheManager.getInstance().replaceAppCache(appBean);
    }

    public AppBean getApp(String packageName) {
        return GameCacheManager.getInstance().getAppCache(packageName);
    }
}

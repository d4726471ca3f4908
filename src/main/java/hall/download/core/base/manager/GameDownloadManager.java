package hall.download.core.base.manager;

import com.ct108.download.DownloadTask;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;

/**
 * Game downloads under the names the old game prompts (util.UpgradeDialog, NewVersionDialog,
 * NotWifiDownloadDialog) call; the hall's download manager (gamelibrary) does the work.
 */
public class GameDownloadManager {
    private static final GameDownloadManager INSTANCE = new GameDownloadManager();

    public static GameDownloadManager getInstance() {
        return INSTANCE;
    }

    private com.uc108.mobile.gamelibrary.download.GameDownloadManager manager() {
        return com.uc108.mobile.gamelibrary.download.GameDownloadManager.getInstance();
    }

    public DownloadTask getTask(String packageName) {
        return manager().getDownloadTask(packageName);
    }

    /** Downloads the game's new version (the manager takes the game from the cache). */
    public void updateGame(String packageName, AppBean appBean) {
        cacheApp(appBean);
        manager().startDownload(packageName);
    }

    public void downloadGame(String packageName, AppBean appBean, boolean isSilent, String from) {
        cacheApp(appBean);
        manager().startDownload(packageName, isSilent, from);
    }

    /** Cancels the game's download and drops the task. */
    public void deleteTask(AppBean appBean) {
        manager().cancelDownload(appBean.gamePackageName);
    }

    /** The cancel has already reached the task lists (ON_DOWNLOAD_CANCELED); nothing more to send. */
    public void notifyTasksChanged() {
    }

    /** Whether a download on mobile data asks first. */
    public void setNotWifiPromptEnabled(boolean enabled) {
        manager().setNeedMobileNetworkDialog(enabled);
    }

    private void cacheApp(AppBean appBean) {
        if (appBean != null && GameCacheManager.getInstance().getAppCache(appBean.gamePackageName) == null) {
            GameCacheManager.getInstance().replaceAppCache(appBean);
        }
    }
}

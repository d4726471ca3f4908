package hall.module.core.base.download;

import com.ct108.download.DownloadTask;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;
import com.uc108.mobile.gamelibrary.download.GameDownloadManager;

/**
 * The download of the hall's own new version (util.TcyUpdateUtil), run by the hall's download
 * manager like any game's.
 */
public class DownloadController {
    private static final DownloadController INSTANCE = new DownloadController();

    public static DownloadController getInstance() {
        return INSTANCE;
    }

    private GameDownloadManager manager() {
        return GameDownloadManager.getInstance();
    }

    public DownloadTask getTask(String packageName) {
        return manager().getDownloadTask(packageName);
    }

    public void startDownload(String packageName, AppBean appBean, int updateWay) {
        manager().startTcyAppDownload(appBean, updateWay);
    }

    /** Resumes a paused download (status 4). */
    public void resumeDownload(String packageName, AppBean appBean) {
        if (appBean != null && GameCacheManager.getInstance().getAppCache(packageName) == null) {
            GameCacheManager.getInstance().replaceAppCache(appBean);
        }
        manager().resumeDownload(packageName);
    }

    /** Starts a failed download (status 32) again with its update way. */
    public void restartDownload(String packageName, AppBean appBean) {
        DownloadTask task = getTask(packageName);
        manager().startTcyAppDownload(appBean, task != null ? task.getUpdateWay() : 0);
    }

    /** Drops the hall's update download: the user declined the version. */
    public void cancelAll() {
        manager().cancelDownload(CtGlobalDataCenter.applicationContext.getPackageName());
    }

    public void pauseAll() {
        manager().pauseAll();
    }

    public boolean isMobileNetworkTipEnabled() {
        return manager().isNeedMobileNetworkDialog();
    }

    public void setMobileNetworkTipEnabled(boolean enabled) {
        manager().setNeedMobileNetworkDialog(enabled);
    }
}

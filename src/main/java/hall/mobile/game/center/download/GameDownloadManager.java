/*
 * A singleton facade for game downloads keyed by package name. Most calls go to gamelibrary's
 * GameDownloadManager, while getAllTasks reads CtDownloadManager directly. It keeps no state: the
 * flags for the resource and mobile-network confirmations are read and written in the library
 * manager.
 */
package hall.mobile.game.center.download;

import com.ct108.download.CtDownloadManager;
import com.ct108.download.DownloadTask;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;

import java.util.List;

/** Game downloads (tasks keyed by package name), done by the library's GameDownloadManager. */
public class GameDownloadManager {
    private static final GameDownloadManager INSTANCE = new GameDownloadManager();

    public static GameDownloadManager getInstance() {
        return INSTANCE;
    }

    /**
     * Looked up on every call, not cached.
     */
    private com.uc108.mobile.gamelibrary.download.GameDownloadManager manager() {
        return com.uc108.mobile.gamelibrary.download.GameDownloadManager.getInstance();
    }

    public DownloadTask getTask(String packageName) {
        return manager().getDownloadTask(packageName);
    }

    /** Unfinished tasks, silent ones only when asked. */
    public List<DownloadTask> getTasks(boolean withSilent) {
        return manager().getUnfinishedTask(withSilent);
    }

    public List<DownloadTask> getAllTasks() {
        // Unlike getTasks, read from CtDownloadManager with no unfinished filter.
        return CtDownloadManager.getInstance().getAllDownloadTask();
    }

    /** The hall's own update while it is not finished. */
    public static boolean isSelfUpdateTask(DownloadTask task) {
        // True only when a context is set, the task id equals this app's package name and the
        // library counts the task as unfinished; a null task or context gives false.
        return task != null && CtGlobalDataCenter.applicationContext != null
                && CtGlobalDataCenter.applicationContext.getPackageName().equals(task.getId())
                && com.uc108.mobile.gamelibrary.download.GameDownloadManager.isUnfinishedStatus(task);
    }

    public boolean needResourceConfirm() {
        return manager().isNeedEngineDownloadDialog();
    }

    public void setNeedResourceConfirm(boolean need) {
        manager().setNeedEngineDownloadDialog(need);
    }

    public boolean needNetworkConfirm() {
        return manager().isNeedMobileNetworkDialog();
    }

    public void setNeedNetworkConfirm(boolean need) {
        manager().setNeedMobileNetworkDialog(need);
    }

    public void download(String packageName, AppBean appBean) {
        manager().startDownload(packageName);
    }

    public void download(String packageName, AppBean appBean, boolean isSilent, String from) {
        manager().startDownload(packageName, isSilent, from);
    }

    /** Drops the old task and starts again from the start. */
    public void redownload(String packageName, AppBean appBean) {
        // The old task is cancelled before a new start for the same package.
        manager().cancelDownload(packageName);
        manager().startDownload(packageName);
    }

    public void removeTask(String packageName) {
        // Removal is done as a cancel in the library.
        manager().cancelDownload(packageName);
    }
}

/*
 * A singleton that forwards the old game lists' download calls, keyed by package name, to
 * gamelibrary's GameDownloadManager; it keeps no state of its own.
 */
package hall.game.app.core.download;

import com.ct108.download.DownloadTask;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;

/**
 * The old game lists' download calls, handed to gamelibrary's GameDownloadManager.
 */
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

    public void pauseDownload(String packageName) {
        manager().pauseDownload(packageName);
    }

    /**
     * Same as pauseDownload.
     */
    public void pause(String packageName) {
        pauseDownload(packageName);
    }

    public void cancelDownload(String packageName) {
        manager().cancelDownload(packageName);
    }

    /** Drops the game's task and its downloaded package. */
    public void delete(AppBean appBean) {
        // Only the package name is used, so appBean must not be null.
        cancelDownload(appBean.gamePackageName);
    }
}

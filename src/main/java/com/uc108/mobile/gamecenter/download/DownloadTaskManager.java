package com.uc108.mobile.gamecenter.download;

import com.ct108.download.DownloadTask;
import com.uc108.mobile.gamelibrary.download.GameDownloadManager;

/**
 * The hall's download tasks at app start: a task still marked as downloading was cut off with the
 * last process, so it is set to paused, to be resumed by the user or the network watch.
 */
public class DownloadTaskManager {
    private static final DownloadTaskManager INSTANCE = new DownloadTaskManager();
    private boolean initialized;

    public static DownloadTaskManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        for (DownloadTask task : GameDownloadManager.getInstance().getRunningTasks(true)) {
            GameDownloadManager.getInstance().pauseDownload(task.getId());
        }
    }
}

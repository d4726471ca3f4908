package com.uc108.mobile.gamecenter.download;

import com.ct108.download.DownloadTask;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamelibrary.download.GameDownloadManager;
import com.uc108.mobile.gamelibrary.util.GameUtils;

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

    /** 按游戏简称取下载任务（任务以包名为键） */
    public com.download.task.DownloadTask getTask(String gameAbbreviation) {
        AppBean appBean = GameUtils.getAppBeanByAbbreviation(gameAbbreviation);
        DownloadTask task = appBean == null ? null : GameDownloadManager.getInstance().getDownloadTask(appBean.gamePackageName);
        return task == null ? null : new com.download.task.DownloadTask(task);
    }

    /** 继续已暂停的下载 */
    public void retryDownload(String gameAbbreviation, AppBean appBean) {
        GameDownloadManager.getInstance().resumeDownload(appBean.gamePackageName);
    }
}

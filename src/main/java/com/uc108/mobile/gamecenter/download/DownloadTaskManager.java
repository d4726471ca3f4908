package com.uc108.mobile.gamecenter.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ct108.download.DownloadTask;
import com.uc108.mobile.broadcast.BroadcastManager;
import com.uc108.mobile.gamecenter.notification.GameNotificationManager;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamelibrary.download.GameDownloadManager;
import com.uc108.mobile.gamelibrary.util.GameUtils;

/**
 * The hall's download tasks at app start: a task still marked as downloading was cut off with the
 * last process, so it is set to paused, to be resumed by the user or the network watch. From then
 * on the downloads' progress shows in the notification (GameNotificationManager).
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
        IntentFilter filter = new IntentFilter();
        for (String action : new String[]{"ON_NEW_DOWNLOAD", "ON_DOWNLOAD_UPDATED", "ON_DOWNLOAD_PAUSED",
                "ON_DOWNLOAD_SUCCESS", "ON_DOWNLOAD_FAILED", "ON_DOWNLOAD_CANCELED"}) {
            filter.addAction(action);
        }
        BroadcastManager.getInstance().registerLocalReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                GameNotificationManager.getInstance().refreshDownloadNotification((DownloadTask) intent.getParcelableExtra("task"));
            }
        }, filter);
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

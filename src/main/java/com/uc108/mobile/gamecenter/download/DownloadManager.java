/*
 * A stateless singleton that lets older screens drive game downloads by package name through
 * GameDownloadManager. The lookups wrap the raw task in a new adapter object on each call, or
 * return null when no task exists. getOperateState turns a task's status into the screens' button
 * state code.
 */
package com.uc108.mobile.gamecenter.download;

import com.ct108.download.DownloadTask;
import com.downloader.task.DownloadInfo;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamelibrary.download.GameDownloadManager;

import java.util.List;

/**
 * 旧界面用的下载入口，任务都在大厅的GameDownloadManager中（以游戏包名为键）。
 */
public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public com.download.core.DownloadTask getTask(String packageName) {
        DownloadTask task = GameDownloadManager.getInstance().getDownloadTask(packageName);
        // A new wrapper each call, so the results of two calls are not the same object.
        return task == null ? null : new com.download.core.DownloadTask(task);
    }

    public DownloadInfo getDownloadInfo(String packageName) {
        DownloadTask task = GameDownloadManager.getInstance().getDownloadTask(packageName);
        return task == null ? null : new DownloadInfo(task);
    }

    public void pause(String packageName) {
        GameDownloadManager.getInstance().pauseDownload(packageName);
    }

    /** 删除原任务和文件后重新下载 */
    public void redownload(String packageName, AppBean appBean) {
        // The old task is cancelled first so the start begins anew. appBean must not be null.
        GameDownloadManager.getInstance().cancelDownload(packageName);
        GameDownloadManager.getInstance().startDownload(appBean.gamePackageName);
    }

    /** isExceptSelf为true时大厅自身的更新任务不继续 */
    public void continueDownload(List<DownloadTask> tasks, boolean isExceptSelf) {
        GameDownloadManager.getInstance().resumeDownload(tasks, isExceptSelf);
    }

    public void stopAll() {
        GameDownloadManager.getInstance().pauseAll(true);
    }

    /** 操作状态：无任务或已取消4（下载），失败8（重试），等待/下载中16，暂停32，完成64 */
    public static int getOperateState(DownloadTask task) {
        // No task means code 4, the same as an unknown status in the default branch. For example,
        // a paused task gives 32 and a failed one gives 8.
        if (task == null) {
            return 4;
        }
        switch (task.getStatus()) {
            case DownloadTask.STATUS_PENDING:
            case DownloadTask.STATUS_RUNNING:
            case DownloadTask.STATUS_INSTALLING:
                return 16;
            case DownloadTask.STATUS_PAUSED:
                return 32;
            case DownloadTask.STATUS_FAILED:
            case DownloadTask.STATUS_AFTER_FAILED:
                return 8;
            case DownloadTask.STATUS_SUCCESS:
                return 64;
            default:
                return 4;
        }
    }
}

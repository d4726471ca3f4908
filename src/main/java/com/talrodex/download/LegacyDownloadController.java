/*
 * A single shared wrapper over DownloadController that prepares DownloadTask objects and picks a
 * file extension for each kind of download. It then hands the task to the inherited startTask,
 * resumeTask, listen and cancelTask methods.
 */
package com.talrodex.download;

import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamecenter.bean.PatchUpgradeResponse;

import hall.downloader.core.DownloadController;

/**
 * 旧版下载库的入口，即DownloadController。
 */
public class LegacyDownloadController extends DownloadController {
    private static final LegacyDownloadController INSTANCE = new LegacyDownloadController();

    public static LegacyDownloadController getInstance() {
        return INSTANCE;
    }

    /** 下载游戏 */
    public void startGameDownload(DownloadTask task, AppBean appBean, DownloadListener listener) {
        // An appType of 2 gets a ".zip" extension and any other value gets ".apk"; appBean must
        // not be null here.
        startTask(task, appBean, appBean.appType == 2 ? ".zip" : ".apk", listener);
    }

    /** 下载任务的url */
    public void startUrlDownload(DownloadTask task, DownloadListener listener) {
        startTask(task, null, ".apk", listener);
    }

    /** 下载补丁 */
    public void startPatchDownload(DownloadTask task, PatchUpgradeResponse patch, DownloadListener listener) {
        // The patch type and checksum are set on the task before startTask, so they travel with
        // the task.
        task.setType(DownloadTask.TYPE_PATCH);
        task.setMd5(patch.patchFileMd5);
        startTask(task, null, ".patch", listener);
    }

    /** 继续下载 */
    public void resumeDownload(DownloadTask task, DownloadListener listener) {
        resumeTask(task, null, listener, true);
    }

    /** 取消并删除文件 */
    public void cancelAndDeleteFile(DownloadTask task, DownloadListener listener) {
        // The listener is attached to the task first, so it is in place before the cancel call
        // runs.
        listen(task, listener);
        cancelTask(task, true);
    }

    /** 下载游戏：没有任务时新建，有则继续 */
    public void downloadGame(AppBean appBean, DownloadTask task, DownloadListener listener) {
        // An existing task is resumed with this appBean instead of being rebuilt, so its key and
        // version stay as they were.
        if (task != null) {
            resumeTask(task, appBean, listener, true);
            return;
        }
        // A new task is keyed by the game's package name, stamped with the current time and marked
        // as supporting breakpoints.
        DownloadTask newTask = new DownloadTask();
        newTask.setKey(appBean.gamePackageName);
        newTask.setVersion(appBean.gameVersion);
        newTask.setCreateTime(System.currentTimeMillis());
        newTask.setSupportBreakpoint(true);
        startGameDownload(newTask, appBean, listener);
    }
}

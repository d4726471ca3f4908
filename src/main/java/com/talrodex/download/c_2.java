package com.talrodex.download;

import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamecenter.bean.PatchUpgradeResponse;

import hall.downloader.core.DownloadController;

import java.util.List;

/**
 * 旧版下载库的入口（单字母方法名），即DownloadController。
 */
public class c_2 extends DownloadController {
    private static final c_2 INSTANCE = new c_2();

    public static c_2 a() {
        return INSTANCE;
    }

    /** 按id取任务 */
    public DownloadTask a(String id) {
        return getTask(id);
    }

    /** 所有任务 */
    public List<DownloadTask> e() {
        return getAllTasks();
    }

    /** 下载游戏 */
    public void a(DownloadTask task, AppBean appBean, b listener) {
        startTask(task, appBean, appBean.appType == 2 ? ".zip" : ".apk", listener);
    }

    /** 下载任务的url */
    public void a(DownloadTask task, b listener) {
        startTask(task, null, ".apk", listener);
    }

    /** 下载补丁 */
    public void a(DownloadTask task, PatchUpgradeResponse patch, b listener) {
        task.b(DownloadTask.TYPE_PATCH);
        task.setMd5(patch.patchFileMd5);
        startTask(task, null, ".patch", listener);
    }

    /** 暂停 */
    public void c(DownloadTask task, b listener) {
        pauseTask(task, listener);
    }

    /** 继续游戏下载，isBreakpoint为false时从头下载 */
    public void b(DownloadTask task, AppBean appBean, b listener, boolean isBreakpoint) {
        resumeTask(task, appBean, listener, isBreakpoint);
    }

    /** 继续补丁下载 */
    public void b(DownloadTask task, PatchUpgradeResponse patch, b listener) {
        resumeTask(task, null, listener, true);
    }

    /** 继续下载 */
    public void e(DownloadTask task, b listener) {
        resumeTask(task, null, listener, true);
    }

    /** 取消并删除文件 */
    public void d(DownloadTask task, b listener) {
        listen(task, listener);
        cancelTask(task, true);
    }

    /** 下载游戏：没有任务时新建，有则继续 */
    public void a(AppBean appBean, DownloadTask task, b listener) {
        if (task != null) {
            resumeTask(task, appBean, listener, true);
            return;
        }
        DownloadTask newTask = new DownloadTask();
        newTask.b(appBean.gamePackageName);
        newTask.g(appBean.gameVersion);
        newTask.d(System.currentTimeMillis());
        newTask.c(true);
        a(newTask, appBean, listener);
    }
}

/*
 * A stateless singleton for the old game management screen. Each method hands its package name
 * straight to GameDownloadManager.
 */
package com.uc108.mobile.gamecenter.download;

import com.ct108.download.DownloadTask;
import com.uc108.mobile.gamelibrary.download.GameDownloadManager;

/**
 * 旧游戏管理界面的下载入口：游戏下载都由GameDownloadManager（以包名为键）完成。
 */
public class HallDownloadManager {
    /**
     * Created when the class loads; with no fields of its own, one instance serves every caller.
     */
    private static final HallDownloadManager INSTANCE = new HallDownloadManager();

    public static HallDownloadManager getInstance() {
        return INSTANCE;
    }

    /** 没有任务时为null */
    public DownloadTask getDownloadTask(String packageName) {
        return GameDownloadManager.getInstance().getDownloadTask(packageName);
    }

    public void cancelDownload(String packageName) {
        GameDownloadManager.getInstance().cancelDownload(packageName);
    }

    public void pauseDownload(String packageName) {
        GameDownloadManager.getInstance().pauseDownload(packageName);
    }

    public void resumeDownload(String packageName) {
        GameDownloadManager.getInstance().resumeDownload(packageName);
    }

    /** url是游戏自己的下载地址，GameDownloadManager从游戏数据中取用 */
    public void startDownload(String packageName, String url) {
        GameDownloadManager.getInstance().startDownload(packageName);
    }
}

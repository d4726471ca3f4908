/*
 * Wraps a copied hall download task for list items, giving its save path as the apk path and
 * taking its operation state from DownloadManager.
 */
package com.downloader.task;

import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamecenter.download.DownloadManager;

/**
 * 列表项显示用的下载信息：大厅下载任务的副本。
 */
public class DownloadInfo extends com.download.core.DownloadTask {

    public DownloadInfo(com.ct108.download.DownloadTask task) {
        super(task);
    }

    public String getApkPath() {
        return getDownloadSavePath();
    }

    /** 同DownloadTask.getState：4下载，8更新，16暂停按钮，32继续按钮，64已下载 */
    public static int getStatusCode(DownloadInfo info, AppBean bean) {
        return DownloadManager.getOperateState(info);
    }
}

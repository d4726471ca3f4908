package com.talrodex.download;

import com.uc108.mobile.api.gamelibrary.bean.AppBean;

/**
 * 下载事件，在主线程回调。
 */
public interface DownloadListener {
    /** 新任务 */
    void onNewDownload(DownloadTask task);

    /** 进度 */
    void onDownloadProgress(DownloadTask task, long completed, long total);

    /** 下载成功；不是游戏的任务appBean为null */
    void onDownloadSuccess(DownloadTask task, AppBean appBean);

    /** 开始 */
    void onDownloadStart(DownloadTask task);

    /** 重试 */
    void onDownloadRetry(DownloadTask task);

    /** 继续 */
    void onDownloadResume(DownloadTask task);

    /** 暂停 */
    void onDownloadPause(DownloadTask task);

    /** 失败 */
    void onDownloadFail(DownloadTask task);

    /** 取消 */
    void onDownloadCancel(DownloadTask task);
}

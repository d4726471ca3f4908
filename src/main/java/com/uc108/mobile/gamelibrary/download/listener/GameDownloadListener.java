/*
 * Callback set covering each step of a download task, from creation through pause, resume,
 * success, cancel, failure and retry. It also covers package install and uninstall, and an update
 * the user chose to ignore.
 */
package com.uc108.mobile.gamelibrary.download.listener;

import com.ct108.download.DownloadTask;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;

/** Receives the game download and install broadcasts relayed by GameBroadCastManager. */
public interface GameDownloadListener {
    void onNewDownload(DownloadTask downloadTask);

    void onDownloadStart(DownloadTask downloadTask);

    void onDownloadUpdated(DownloadTask downloadTask);

    void onDownloadPaused(DownloadTask downloadTask);

    void onDownloadResumed(DownloadTask downloadTask);

    void onDownloadSuccessed(DownloadTask downloadTask);

    void onDownloadCanceled(DownloadTask downloadTask);

    void onDownloadFailed(DownloadTask downloadTask);

    void onDownloadRetry(DownloadTask downloadTask);

    void onApkInstall(String packageName);

    void onApkUnInstall(String packageName);

    void onIngoreUpdate(AppBean appBean);
}

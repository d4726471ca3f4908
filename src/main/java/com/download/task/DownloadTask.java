/*
 * Presents the copied task under other names: getState returns the status and getKey returns the
 * id.
 */
package com.download.task;

/**
 * 以任务键（游戏包名）和任务状态（2下载中，4暂停，32失败）呈现的下载任务副本。
 */
public class DownloadTask extends com.download.core.DownloadTask {

    public DownloadTask(com.ct108.download.DownloadTask task) {
        super(task);
    }

    public int getState() {
        return getStatus();
    }

    public String getKey() {
        return getId();
    }
}

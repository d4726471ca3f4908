/*
 * Builds a copy of a hall download task for the old screens by reading each field once at
 * construction. The operation state for a task comes from DownloadManager.
 */
package com.download.core;

import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamecenter.download.DownloadManager;

/**
 * 旧界面看到的下载任务：大厅下载任务（com.ct108.download.DownloadTask）在取出时的副本。
 */
public class DownloadTask extends com.ct108.download.DownloadTask {

    public DownloadTask(com.ct108.download.DownloadTask task) {
        setId(task.getId());
        setUrl(task.getUrl());
        setVersionName(task.getVersionName());
        setMd5(task.getMd5());
        setMimeType(task.getMimeType());
        setDownloadSavePath(task.getDownloadSavePath());
        setDownloadTotalSize(task.getDownloadTotalSize());
        setDownloadFinishedSize(task.getDownloadFinishedSize());
        setDownloadSpeed(task.getDownloadSpeed());
        setStatus(task.getStatus());
        setIsSilent(task.getIsSilent());
        setUpdateWay(task.getUpdateWay());
        setStartTime(task.getStartTime());
        // endTime is copied by direct field access instead of a setter.
        endTime = task.endTime;
    }

    /** 操作状态：4下载，8更新/重试，16下载中，32已暂停，64已下载 */
    public static int getState(com.ct108.download.DownloadTask task, AppBean appBean) {
        return DownloadManager.getOperateState(task);
    }
}

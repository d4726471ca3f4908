/*
 * Tells whether a download task is a patch download; a null task counts as not a patch.
 */
package com.uc108.mobile.gamecenter.util;

import com.talrodex.download.DownloadTask;

/**
 * 下载任务的判断。
 */
public class DownloadTaskUtil {

    /** 补丁下载任务 */
    public static boolean isPatchTask(DownloadTask task) {
        return task != null && task.getType() == DownloadTask.TYPE_PATCH;
    }
}

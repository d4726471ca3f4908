/*
 * Contract for producing the id string of a download task.
 */
package com.talrodex.download;

/**
 * 给下载任务生成id。
 */
public interface DownloadTaskIDCreator {
    String createId(DownloadTask downloadTask);
}

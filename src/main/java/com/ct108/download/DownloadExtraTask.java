package com.ct108.download;

/** The caller's steps around a download. */
public interface DownloadExtraTask {
    DownloadCheck downloadBefore(DownloadTask task);

    /** @return true when the after-download step failed */
    boolean downloadAfter(DownloadTask task);

    void downloadFail(DownloadTask task);
}

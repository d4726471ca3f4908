package com.ct108.download;

/** Where downloads are saved, and how often and how late a failed transfer is retried. */
public class DownloadConfig {
    private final String downloadSavePath;
    private final int retryTime;
    private final long retryDelayTime;

    public DownloadConfig(String downloadSavePath, int retryTime, long retryDelayTime) {
        this.downloadSavePath = downloadSavePath;
        this.retryTime = retryTime;
        this.retryDelayTime = retryDelayTime;
    }

    public String getDownloadSavePath() {
        return downloadSavePath;
    }

    public int getRetryTime() {
        return retryTime;
    }

    public long getRetryDelayTime() {
        return retryDelayTime;
    }
}

package com.ct108.download;

/** Answer of the check before a download: go, refuse, or nothing to download. */
public enum DownloadCheck {
    SUCCESS, ERROR, NOT_NEED_DOWNLOAD
}

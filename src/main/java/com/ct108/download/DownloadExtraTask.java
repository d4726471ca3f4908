package com.ct108.download;

public interface DownloadExtraTask {
}

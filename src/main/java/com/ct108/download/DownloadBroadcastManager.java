package com.ct108.download;

public class DownloadBroadcastManager {
}

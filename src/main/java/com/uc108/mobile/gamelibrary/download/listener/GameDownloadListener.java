package com.uc108.mobile.gamelibrary.download.listener;

public interface GameDownloadListener {
}

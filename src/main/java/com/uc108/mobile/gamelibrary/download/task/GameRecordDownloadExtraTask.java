package com.uc108.mobile.gamelibrary.download.task;

public class GameRecordDownloadExtraTask {
}

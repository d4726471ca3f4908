package com.uc108.mobile.gamecenter.ui.fragment;

import android.content.Context;

import com.ct108.download.DownloadTask;
import com.uc108.mobile.gamelibrary.download.GameDownloadManager;

import java.util.List;

/** The game downloads not finished yet (waiting, running, paused), silent ones left out. */
public class DownloadingTaskUtil {

    public static List<DownloadTask> getDownloadingTasks(Context context) {
        return GameDownloadManager.getInstance().getUnfinishedTask(false);
    }
}

package com.uc108.mobile.gamecenter.gamerecord;

import com.uc108.mobile.gamecenter.dao.AppDataDao;
import com.uc108.mobile.gamelibrary.bean.DownloadTimes;

import java.util.List;

/**
 * The hall's local record of how often each game was started and downloaded (tables launch and
 * download_times), read for the installed-games upload.
 */
public class GameRecordManager {

    public static int getStartCount(String packageName) {
        return AppDataDao.getLaunchTimes(packageName);
    }

    public static List<DownloadTimes> getDownloadTimesList() {
        return AppDataDao.getAllDownloadTimes();
    }
}

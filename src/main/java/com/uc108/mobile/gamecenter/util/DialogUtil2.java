package com.uc108.mobile.gamecenter.util;

import com.ct108.download.DownloadTask;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;

/** Row texts and the double-tap guard of the older game lists. */
public class DialogUtil2 {

    public static String formatCount(int count) {
        return GameCenterUtils.formatCount(count);
    }

    public static boolean isFastClick() {
        return CommonUtilsInHall.isFastDouleClick();
    }

    public static int getProgress(AppBean appBean, DownloadTask task) {
        return GameCenterUtils.getDownloadProgress(appBean, task);
    }

    public static String getSpeed(DownloadTask task) {
        return GameCenterUtils.getDownloadSpeedText(task);
    }
}

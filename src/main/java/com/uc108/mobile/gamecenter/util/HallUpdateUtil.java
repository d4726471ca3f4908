package com.uc108.mobile.gamecenter.util;

import android.app.Activity;

/** Checks for a new hall version (TcyAppUpdateUtil) and offers it. */
public class HallUpdateUtil {

    /**
     * @param silent no toast when there is nothing new or the check fails
     * @param checkDownloadTask don't offer a version whose download already runs
     */
    public static void checkHallUpdate(Activity activity, boolean silent, boolean checkDownloadTask) {
        TcyAppUpdateUtil.UpdateOptions options = new TcyAppUpdateUtil.UpdateOptions();
        options.showDialog = true;
        options.showToast = !silent;
        options.checkDownloadTask = checkDownloadTask;
        TcyAppUpdateUtil.startUpdateCheck(activity, options, null);
    }

    /** Offers the new hall version (a game needs it). */
    public static void promptUpdate(Activity activity) {
        TcyAppUpdateUtil.promptUpdate(activity);
    }
}

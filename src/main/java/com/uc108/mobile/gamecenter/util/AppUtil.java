/*
 * Thin static wrappers that pass the older game lists' calls on to GameUtils. startDownload adapts
 * the library's button listener to OnDownloadListener. The activity argument of isInstalled and
 * hasUpdate is not used.
 */
package com.uc108.mobile.gamecenter.util;

import android.app.Activity;

import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamelibrary.util.GameUtils;

/** The game actions of the older game lists, done by gamelibrary's GameUtils. */
public class AppUtil {

    /**
     * Callbacks for the download button; startDownload calls them directly, so the listener must
     * not be null.
     */
    public interface OnDownloadListener {
        void onCancel();

        void onStart();
    }

    public static void startDownload(Activity activity, AppBean appBean, final OnDownloadListener listener, String from) {
        GameUtils.downloadGame(activity, appBean, new GameUtils.DownloadBtnListenr() {
            @Override
            public void onDownloadClick() {
                // The library's download click becomes onStart, and its cancel becomes onCancel.
                listener.onStart();
            }

            @Override
            public void onDownloadCancel() {
                listener.onCancel();
            }
        }, from);
    }

    /** The game needs a newer hall than this one. */
    public static boolean needsIntercept(Activity activity, AppBean appBean) {
        return GameUtils.isTcyAppNeedUpdate(activity, appBean);
    }

    public static void launchApp(Activity activity, AppBean appBean) {
        GameUtils.openGame(activity, appBean);
    }

    public static void startUpdate(Activity activity, AppBean appBean) {
        GameUtils.updateGame(activity, appBean);
    }

    public static void resume(Activity activity, AppBean appBean) {
        GameUtils.resumeGame(activity, appBean);
    }

    /**
     * Only appBean is passed on; activity plays no part in the answer.
     */
    public static boolean isInstalled(Activity activity, AppBean appBean) {
        return GameUtils.isGameInstalled(appBean);
    }

    public static boolean hasUpdate(Activity activity, AppBean appBean) {
        return GameUtils.isGameNeedUpdate(appBean);
    }
}

package com.uc108.mobile.gamecenter.ui;

import android.app.Activity;

import com.uc108.mobile.api.gamelibrary.bean.AppBean;

/**
 * The old version's name for the screen openers; GameDetailLauncher holds them now.
 */
public class UIHelper extends GameDetailLauncher {

    public static void startAppDetail(Activity activity, AppBean appBean) {
        openGameDetail(activity, appBean);
    }

    /** The downloads list: the game management screen. */
    public static void startDownloadList(Activity activity) {
        openGameManagement(activity);
    }

    public static void shareToWx(Activity activity, String shareTitle, String shareText, String gamePackage,
                                 String imageUrl, String webUrl, boolean isFromWeb) {
        shareToWeChat(activity, shareText, webUrl, gamePackage, imageUrl, shareTitle, isFromWeb);
    }

    /** The game's detail page; from is the event name of where it was opened. */
    public static void showGameDetail(Activity activity, AppBean appBean, boolean isFromMyGame, String from) {
        openGameDetail(activity, appBean, isFromMyGame, from);
    }

    /** Starts the game itself (a plain Android game). */
    public static void launchGame(Activity activity, AppBean appBean) {
        com.uc108.mobile.gamelibrary.util.GameUtils.openGame(activity, appBean);
    }
}

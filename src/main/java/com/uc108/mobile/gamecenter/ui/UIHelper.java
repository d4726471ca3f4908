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
}

package com.uc108.mobile.gamecenter.ui;

import android.app.Activity;

import com.uc108.mobile.api.gamelibrary.bean.AppBean;

/** Opens a game's page from a game list row; from names the list and row for the statistics. */
public class GameLauncher {

    public static void launch(Activity activity, AppBean appBean, boolean isFromMyGame, String from) {
        GameDetailLauncher.openGameDetail(activity, appBean, isFromMyGame, from);
    }
}

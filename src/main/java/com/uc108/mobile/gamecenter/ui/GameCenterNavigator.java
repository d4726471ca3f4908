package com.uc108.mobile.gamecenter.ui;

import android.app.Activity;

/** The game screens' openers of the older game pages; GameDetailLauncher holds them now. */
public class GameCenterNavigator extends GameDetailLauncher {

    public static void openGameManage(Activity activity) {
        openGameManagement(activity);
    }
}

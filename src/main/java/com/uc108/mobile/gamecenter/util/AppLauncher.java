package com.uc108.mobile.gamecenter.util;

import android.app.Activity;

/** A game that needs a newer hall is not opened: the hall's update is offered instead. */
public class AppLauncher {

    public static void launch(Activity activity) {
        TcyAppUpdateUtil.promptUpdate(activity);
    }
}

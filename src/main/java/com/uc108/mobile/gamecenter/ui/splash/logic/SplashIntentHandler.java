package com.uc108.mobile.gamecenter.ui.splash.logic;

import android.app.Activity;

/**
 * Takes the start intents of the splash that bypass the normal start-up (entries from the
 * Xiaoyaoyou page). Returns true when the intent was dealt with here.
 */
public class SplashIntentHandler {

    public boolean handleIntent(Activity activity) {
        return new XiaoyaoyouLaunchHandler().handleXiaoyaoyouIntent(activity);
    }
}

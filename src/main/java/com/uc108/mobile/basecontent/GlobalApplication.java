package com.uc108.mobile.basecontent;

import android.support.multidex.MultiDexApplication;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

/**
 * Base Application. isDestroyed starts true in every new process and turns false once an entry
 * screen has started the app; an activity restored before that restarts from the launcher.
 */
public class GlobalApplication extends MultiDexApplication {
    private static boolean isDestroyed = true;
    /** Set while a restored activity sends the app back through its launcher. */
    public static boolean isDoRestart = false;

    @Override
    public void onCreate() {
        super.onCreate();
        CtGlobalDataCenter.applicationContext = this;
    }

    public static boolean isDestroyed() {
        return isDestroyed;
    }

    public static void setIsDestroyed(boolean destroyed) {
        isDestroyed = destroyed;
    }
}

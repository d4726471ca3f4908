package com.uc108.mobile.gamecenter.application;

import android.app.Activity;
import android.app.Application;

import com.uc108.ctimageloader.HallImageLoader;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.GlobalApplication;
import com.uc108.mobile.gamecenter.ui.SplashActivity;
import com.uc108.mobile.gamecenter.util.AppPreferences;

import java.util.ArrayList;

/**
 * The application's own start and exit, run by HallApplication.
 */
public class HallApplicationLike {
    private final Application application;

    public HallApplicationLike(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public void onCreate() {
        CtGlobalDataCenter.applicationContext = application.getApplicationContext();
        // Layouts hold drawee views from the first screen on; the old lists and the chat's pictures use the
        // universal image loader.
        HallImageLoader.init(application);
        com.uc108.mobile.gamecenter.cache.HallImageLoader.init(application);
        // Before the privacy agreement nothing else starts: the privacy dialog's confirm runs
        // AppInitHelper then.
        if (AppPreferences.getInstance().getBoolean(AppPreferences.keyAgreewithPrivacyTcy, false)) {
            AppInitHelper.getInstance().init(application);
        }
    }

    /**
     * Marks the app destroyed and finishes its activities; an activity that Android brings back
     * afterwards sees isDestroyed() and restarts from the splash.
     */
    public static void exit() {
        setIsDestroyed(true);
        for (Activity activity : new ArrayList<Activity>(BaseActivity.mActivities)) {
            activity.finish();
        }
        if (SplashActivity.splashActivity != null) {
            SplashActivity.splashActivity.finish();
        }
    }

    public static boolean isDestroyed() {
        return GlobalApplication.isDestroyed();
    }

    public static void setIsDestroyed(boolean destroyed) {
        GlobalApplication.setIsDestroyed(destroyed);
    }
}

package com.uc108.mobile.gamecenter.application;

import android.content.Context;

import com.uc108.mobile.basecontent.GlobalApplication;

/**
 * The Application that the manifest names. It keeps the instance for the old callers and hands
 * its start to HallApplicationLike.
 */
public class HallApplication extends GlobalApplication {
    private static HallApplication instance;
    private HallApplicationLike applicationLike;

    public static HallApplication getInstance() {
        return instance;
    }

    public static Context getGlobalContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
        applicationLike = new HallApplicationLike(this);
        applicationLike.onCreate();
    }
}

package com.uc108.mobile.gamecenter.application;

import android.app.Application;

import com.ct108.sdk.CT108SDKManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.mobile.basecontent.module.ModuleManager;
import com.uc108.mobile.gamecenter.HallModule;
import com.uc108.mobile.gamecenter.friendmodule.FriendModule;

/**
 * Starts what may run only once the privacy agreement is given: from HallApplicationLike when it
 * was stored before, else from the privacy dialog's confirm. Runs once per process.
 */
public class AppInitHelper {
    private static final AppInitHelper INSTANCE = new AppInitHelper();
    private boolean initialized;

    public static AppInitHelper getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        if (initialized) {
            return;
        }
        initialized = true;
        CtGlobalDataCenter.applicationContext = application.getApplicationContext();
        CrashReport.initCrashReport(application);
        CT108SDKManager.getInstance().initializeSDK(application);
        ModuleManager.getInstance().addModule(new HallModule());
        ModuleManager.getInstance().addModule(new FriendModule());
    }
}

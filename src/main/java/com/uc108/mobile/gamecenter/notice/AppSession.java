package com.uc108.mobile.gamecenter.notice;

import android.os.Handler;
import android.os.Looper;

/**
 * The older pages post their lifecycle and update-UI notices to this main-thread handler; no
 * page of this version listens to them.
 */
public class AppSession {
    private static final AppSession INSTANCE = new AppSession();

    public final Handler handler = new Handler(Looper.getMainLooper());

    public static AppSession getInstance() {
        return INSTANCE;
    }
}

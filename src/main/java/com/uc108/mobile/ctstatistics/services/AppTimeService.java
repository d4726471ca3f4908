package com.uc108.mobile.ctstatistics.services;

import android.os.SystemClock;

/** Measures how long the app stays in the foreground, from onResume to onPause. */
public class AppTimeService {
    private static final AppTimeService INSTANCE = new AppTimeService();
    private long resumedAt;
    private long foregroundMillis;

    public static AppTimeService getInstance() {
        return INSTANCE;
    }

    public synchronized void onResume() {
        resumedAt = SystemClock.elapsedRealtime();
    }

    public synchronized void onPause() {
        if (resumedAt > 0) {
            foregroundMillis += SystemClock.elapsedRealtime() - resumedAt;
            resumedAt = 0;
        }
    }
}

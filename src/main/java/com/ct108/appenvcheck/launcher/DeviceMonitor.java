/*
 * Builds a fresh environment snapshot on the main thread at once, then every intervalMillis, and
 * passes each one to the callback. The Runnable reposts itself after each report. clearAllCallback
 * removes every pending post of the shared handler, which ends every loop that start began.
 */
package com.ct108.appenvcheck.launcher;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.ct108.appenvcheck.AppEnvUtils;

/** Reports the device environment to a callback now and then every interval, until cleared. */
public class DeviceMonitor {
    private static final DeviceMonitor instance = new DeviceMonitor();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface Callback {
        void monitorInfoCallback(AppenvcheckBean appenvcheckBean);
    }

    public static DeviceMonitor getInstance() {
        return instance;
    }

    public void start(final Callback callback, final long intervalMillis) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.monitorInfoCallback(collect());
                // Reposted only after the callback returns, so a slow callback delays the next
                // report; each start call adds a separate loop.
                handler.postDelayed(this, intervalMillis);
            }
        });
    }

    /** Stops every report. */
    public void clearAllCallback() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Each field is read again on every call, so a change such as a debugger attaching shows up in
     * the next report.
     */
    static AppenvcheckBean collect() {
        AppenvcheckBean bean = new AppenvcheckBean();
        bean.isEmulator = AppEnvUtils.isEmulator();
        bean.isRoot = AppEnvUtils.isRooted();
        bean.isHook = AppEnvUtils.isHooked();
        bean.isDebug = android.os.Debug.isDebuggerConnected();
        bean.brand = Build.BRAND;
        bean.model = Build.MODEL;
        bean.fingerprint = Build.FINGERPRINT;
        return bean;
    }
}

/*
 * Environment checks. checkAppEnv bases its pass or fail on the hook-class lookup alone. It also
 * stores the emulator finding in shared preferences and posts the verdict to the callback on the
 * main thread. Both checks run on the caller's thread before anything is posted. isEmulator,
 * isRooted and isHooked are public, and DeviceMonitor calls all three for its reports.
 */
package com.ct108.appenvcheck;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

import java.io.File;

import org.json.JSONObject;

/**
 * Checks of the environment the app runs in. The start check fails when a hook framework is
 * loaded into the process; an emulator is only noted (isEmulatorByCache), not refused.
 */
public class AppEnvUtils {
    private static final String PREFS = "ct108_appenv";
    private static final String KEY_EMULATOR = "is_emulator";
    private static final String[] HOOK_CLASSES = {
            "de.robv.android.xposed.XposedBridge", "com.saurik.substrate.MS$2"};
    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk"};

    public interface CheckCallBack {
        void onSuccessed();

        void onFail();
    }

    /** Runs the checks (params name the app to the check) and answers on the main thread. */
    public static void checkAppEnv(JSONObject params, final CheckCallBack callBack) {
        // The verdict is fixed before posting, so the main-thread Runnable only delivers it.
        final boolean passed = !isHooked();
        // Stored with apply, which writes asynchronously; isEmulatorByCache reads the value back
        // later.
        saveEmulator(isEmulator());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (passed) {
                    callBack.onSuccessed();
                } else {
                    callBack.onFail();
                }
            }
        });
    }

    /** The emulator finding of the last check (false before any). */
    public static boolean isEmulatorByCache() {
        Context context = CtGlobalDataCenter.applicationContext;
        // Without an application context the answer is false, the same as before any check.
        return context != null && context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_EMULATOR, false);
    }

    private static void saveEmulator(boolean emulator) {
        Context context = CtGlobalDataCenter.applicationContext;
        if (context != null) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_EMULATOR, emulator).apply();
        }
    }

    public static boolean isEmulator() {
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        String model = String.valueOf(Build.MODEL);
        String hardware = String.valueOf(Build.HARDWARE);
        // Any one match counts: a fingerprint starting with "generic" or containing "emulator", an
        // SDK emulator model name, or goldfish or ranchu hardware. String.valueOf turns a null
        // field into "null", so these calls cannot throw.
        return fingerprint.startsWith("generic") || fingerprint.contains("emulator")
                || model.contains("Emulator") || model.contains("Android SDK built for")
                || hardware.contains("goldfish") || hardware.contains("ranchu");
    }

    public static boolean isHooked() {
        for (String name : HOOK_CLASSES) {
            try {
                // Looks the class up through the system class loader without initializing it; if
                // it is found the framework counts as present, and any Throwable such as
                // ClassNotFoundException moves on to the next name.
                Class.forName(name, false, ClassLoader.getSystemClassLoader());
                return true;
            } catch (Throwable ignored) {
            }
        }
        return false;
    }

    public static boolean isRooted() {
        for (String path : SU_PATHS) {
            // Any one of the listed files existing counts as rooted; no su command is run.
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}

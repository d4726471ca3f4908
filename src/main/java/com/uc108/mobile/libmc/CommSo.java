package com.uc108.mobile.libmc;

import android.app.Activity;
import android.util.Log;

/** Loads the engine's common native library once; a device without it keeps running without it. */
public class CommSo {
    private static final String LIB = "commso";
    private static boolean loaded;

    public static synchronized void init() {
        if (loaded) {
            return;
        }
        try {
            System.loadLibrary(LIB);
            loaded = true;
        } catch (Throwable t) {
            Log.w("CommSo", "native library " + LIB + " not loaded: " + t);
        }
    }

    public static void init(Activity activity) {
        init();
    }
}

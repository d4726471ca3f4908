/*
 * Keeps the application context and appId given at setup in static fields for other SDK classes.
 * getContext returns null until initialize runs.
 */
package com.dataeye.core;

import android.content.Context;

/**
 * SDK持有的应用Context和appId
 */
public class ContextHelper {
    private static Context context;
    private static String appId;

    public static void initialize(Context ctx, String id) {
        // Storing the application context instead of the one passed in avoids holding on to an
        // Activity.
        context = ctx.getApplicationContext();
        appId = id;
    }

    public static Context getContext() {
        return context;
    }
}

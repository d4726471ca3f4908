package com.ct108.sdk.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

/** Helpers of the SDK's own dialogs. */
public class Utility {
    private static final long FAST_CLICK_MILLIS = 500;
    private static long lastClickTime;

    /** A plain dialog showing view, without title or frame. */
    public static Dialog createAlertDialog(Context context, View view) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setView(view, 0, 0, 0, 0);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /** True for a click within half a second of the previous one. */
    public static synchronized boolean isFastDouleClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < FAST_CLICK_MILLIS;
        lastClickTime = now;
        return fast;
    }
}

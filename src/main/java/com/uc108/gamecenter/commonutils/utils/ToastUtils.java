/*
 * Shows toasts on the global application context. The NoRepeat methods share one cached Toast, so
 * a new message replaces the text on screen instead of queuing another. showToast builds a fresh
 * Toast on each call.
 */
package com.uc108.gamecenter.commonutils.utils;

import android.widget.Toast;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

public class ToastUtils {
    private static Toast mToast;

    public static void showToastNoRepeat(String text) {
            // Duration is fixed when the shared Toast is first made. If showToastNoRepeat runs
            // first, later showLongToastNoRepeat calls change only the text and stay short.
            if (mToast != null) {
                mToast.setText(text);
            } else {
                mToast = Toast.makeText(CtGlobalDataCenter.applicationContext, text, Toast.LENGTH_SHORT);
            }
            mToast.show();
    }

    public static void showLongToastNoRepeat(String text) {
            if (mToast != null) {
                mToast.setText(text);
            } else {
                mToast = Toast.makeText(CtGlobalDataCenter.applicationContext, text, Toast.LENGTH_LONG);
            }
            mToast.show();
    }

    public static void showLongToastNoRepeat(int resId) {
            if (mToast != null) {
                mToast.setText(resId);
            } else {
                mToast = Toast.makeText(CtGlobalDataCenter.applicationContext, resId, Toast.LENGTH_LONG);
            }
            mToast.show();
    }

    public static void showToastNoRepeat(int resId) {
            if (mToast != null) {
                mToast.setText(resId);
            } else {
                mToast = Toast.makeText(CtGlobalDataCenter.applicationContext, resId, Toast.LENGTH_SHORT);
            }
            mToast.show();
    }

    public static void showToast(String text, int duration) {
        Toast.makeText(CtGlobalDataCenter.applicationContext, text, duration).show();
    }

    public static void showToast(int resId, int duration) {
        // Resolves the id to text first, then takes the fresh-Toast path.
        showToast(CtGlobalDataCenter.applicationContext.getString(resId), duration);
    }
}

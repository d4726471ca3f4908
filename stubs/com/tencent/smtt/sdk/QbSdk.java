// Stand-in for the X5 web view (com.tencent.smtt): there is no X5 core; start-up reports that the system
// web view is used (onViewInitFinished(false)).
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public final class QbSdk {
    private QbSdk() {
    }

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    public static void initTbsSettings(Map<String, Object> settings) {
    }

    public static void initX5Environment(Context context, final PreInitCallback callback) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCoreInitFinished();
                callback.onViewInitFinished(false);
            }
        });
    }
}

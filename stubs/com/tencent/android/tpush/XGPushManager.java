// Stand-in for XG push (com.tencent.android.tpush): there is no push service; a registration with a callback is
// answered onFail, nothing is ever clicked (onActivityStarted answers null), other calls do nothing.
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class XGPushManager {
    /** The code the stand-in reports: no push service. */
    public static final int NO_SERVICE = -1;

    private XGPushManager() {
    }

    public static void registerPush(Context context) {
    }

    public static void registerPush(Context context, final XGIOperateCallback callback) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFail(null, NO_SERVICE, "push service not available");
            }
        });
    }

    public static void registerPush(Context context, String account) {
    }

    public static void unregisterPush(Context context) {
    }

    public static void setTag(Context context, String tag) {
    }

    public static void deleteTag(Context context, String tag) {
    }

    public static XGPushClickedResult onActivityStarted(Activity activity) {
        return null;
    }

    public static void onActivityStoped(Activity activity) {
    }
}

// Stand-in for XG push (com.tencent.android.tpush): settings for the push service; there is none, so no device
// token is ever issued (getToken answers null).
package com.tencent.android.tpush;

import android.content.Context;

public final class XGPushConfig {
    private XGPushConfig() {
    }

    public static void enableDebug(Context context, boolean debug) {
    }

    public static void setAccessId(Context context, long accessId) {
    }

    public static void setAccessKey(Context context, String accessKey) {
    }

    public static String getToken(Context context) {
        return null;
    }
}

package com.uc108.mobile.gamecenter.util;

import com.uc108.mobile.basecontent.utils.LogUtil;

/**
 * Debug logging of the older screens, on the current LogUtil.
 */
public class DebugLog {
    public static void debug(String msg) {
        LogUtil.d(msg);
    }
}

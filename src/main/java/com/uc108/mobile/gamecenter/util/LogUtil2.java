package com.uc108.mobile.gamecenter.util;

import com.uc108.mobile.basecontent.utils.LogUtil;

/** The older pages' log calls, written through LogUtil. */
public class LogUtil2 extends LogUtil {

    public static void logInfo(String msg) {
        i(msg);
    }

    public static void logDebug(String msg) {
        d(msg);
    }
}

package com.uc108.hallcommonutils.utils;

import android.app.Activity;

import com.uc108.gamecenter.commonutils.utils.NetUtils;

public class NetWorkUtils {

    /** For web pages: 0 none, 1 WiFi, 2 2G, 3 3G, 4 4G, 5 connected but unknown. */
    public static int getCurrentNetworkType(Activity activity) {
        return NetUtils.getNetWorkTypeForH5(activity);
    }
}

package com.uc108.mobile.gamecenter.util;

import android.content.Context;

import com.uc108.gamecenter.commonutils.utils.NetUtils;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;

/**
 * Network state and SMS countdown keys of the older screens, answered by the current
 * NetUtils and CommonUtilsInHall.
 */
public class NetworkUtil {
    public static boolean isNetworkAvailable(Context context) {
        return NetUtils.isConnectInternet(context);
    }

    /** Countdown.get key of an SMS code type. */
    public static int getCountdownKey(int smsType) {
        return CommonUtilsInHall.paserSmsType(smsType);
    }
}

package com.uc108.gamecenter.commonutils.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

public class NetUtils {
    /** Values of getNetWorkType: 3 is WiFi. */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_2G = 1;
    public static final int TYPE_3G = 2;
    public static final int TYPE_WIFI = 3;
    public static final int TYPE_4G = 4;

    private static NetworkInfo activeInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean hasNetWork() {
        return isConnectInternet(CtGlobalDataCenter.applicationContext);
    }

    public static boolean isConnectInternet(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean hasWifiNetWork() {
        NetworkInfo info = activeInfo(CtGlobalDataCenter.applicationContext);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static int getNetWorkType() {
        NetworkInfo info = activeInfo(CtGlobalDataCenter.applicationContext);
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return TYPE_WIFI;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return TYPE_2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_NR:
                return TYPE_4G;
            default:
                return TYPE_3G;
        }
    }

    /** For web pages: 0 none, 1 WiFi, 2 2G, 3 3G, 4 4G, 5 connected but unknown. */
    public static int getNetWorkTypeForH5(Activity activity) {
        NetworkInfo info = activeInfo(activity);
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return 5;
        }
        switch (getNetWorkType()) {
            case TYPE_2G:
                return 2;
            case TYPE_4G:
                return 4;
            default:
                return 3;
        }
    }
}

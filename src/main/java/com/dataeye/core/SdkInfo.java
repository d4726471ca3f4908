/*
 * Keeps appId, channel and app version in static fields that are read when events are built. appId
 * and channel are also saved to preferences, so a later init without them can reuse them.
 */
package com.dataeye.core;

import android.content.Context;

/**
 * 应用标识：appId、渠道和版本
 */
public class SdkInfo {
    public static String appId;
    public static String channelId;
    public static String appVersion;

    /**
     * 非空的appId、channelId同时存入设置；version为null时取应用的versionName
     */
    public static void init(Context context, String id, String channel, String version) {
        appId = id;
        channelId = channel;
        PrefsUtil.saveAppId(context, id);
        if (channel != null) PrefsUtil.putString(context, "DC_CHANNELID", channel);
        appVersion = version;
        if (appVersion == null) {
            try {
                // Any exception, including a missing package, sets the version to an empty string.
                appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (Exception e) {
                appVersion = "";
            }
        }
    }
}

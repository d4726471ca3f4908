/*
 * Small static helpers for reading the app's manifest meta-data and for building and splitting the
 * merged channel name of the form appId_roomName.
 */
package com.uc108.mobile.ctgamevoice;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class CtGameVoiceHelper {

    /**
     * This returns 0 when the package is not found, when there is no meta-data, or when the key is
     * absent.
     */
    public static int getIntMetaDataByKey(Context context, String key) {
        int voiceAppId = 0;
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getApplicationContext().getPackageName(),
                            PackageManager.GET_META_DATA);
            voiceAppId = appInfo.metaData != null ? appInfo.metaData.getInt(key) : 0;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return voiceAppId;
    }

    /**
     * This returns "" only when the package lookup fails; otherwise it returns whatever getString
     * gives for the key.
     */
    public static String getStringMetaDataByKey(Context context, String key) {
        String voiceAppId = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getApplicationContext().getPackageName(),
                            PackageManager.GET_META_DATA);
            voiceAppId = appInfo.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return voiceAppId;
    }


    /**
     * 合并用appid和roomName，构成实际加入语音的roomName
     * 可以避免同一房间号，不同的appid游戏 发生语音数据冲突
     */
    public static String mergeRoomName(String appId, String roomName) {
        // For example, mergeRoomName("123", "abc") gives "123_abc".
        return appId + "_" + roomName;
    }

    public static String getRoomNameFromMergedRoomName(String mergedRoomName)
    {
        // no channel joined yet
        if (mergedRoomName == null) {
            return null;
        }
        // The name is split at the first underscore, so "123_a_b" gives "a_b". With no underscore,
        // indexOf returns -1 and the whole string comes back.
        int index = mergedRoomName.indexOf("_");
        return mergedRoomName.substring(index + 1);
    }
}

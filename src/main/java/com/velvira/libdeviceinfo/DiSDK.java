/*
 * Holds process-wide app and device settings in static fields guarded by the class lock, and
 * builds from them a JSON text with an AppInfo object and a DeviceInfo object. init supplies the
 * context, certificate and collection switch, and updateCurAppInfo can later swap the app info
 * alone. Until an AppInfo is set, getExtendedJsonInfo returns an empty string.
 */
package com.velvira.libdeviceinfo;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.velvira.libdeviceinfo.entity.AppInfo;

import org.json.JSONObject;

/**
 * 设备信息：保存当前应用信息和设备信息，拼成请求头GsClientData的json
 */
public class DiSDK {
    private static Context context;
    private static AppInfo curAppInfo;
    private static String oaidCert;
    private static boolean collectDevice;

    /**
     * @param collectDevice 为true时才读取设备标识（如android id）
     */
    public static synchronized void init(Context ctx, AppInfo appInfo, String cert, boolean collect) {
        // Keeps the application context rather than the passed one, so a short-lived context such
        // as an activity is not held by the static field.
        context = ctx == null ? null : ctx.getApplicationContext();
        curAppInfo = appInfo;
        oaidCert = cert;
        collectDevice = collect;
    }

    public static synchronized AppInfo getCurAppInfo() {
        return curAppInfo;
    }

    public static synchronized void updateCurAppInfo(AppInfo appInfo) {
        curAppInfo = appInfo;
    }

    /**
     * 应用信息加设备信息的json文本，未初始化时返回空串
     */
    public static synchronized String getExtendedJsonInfo() {
        if (curAppInfo == null) return "";
        try {
            JSONObject json = new JSONObject();
            json.put("AppInfo", curAppInfo.toJson());
            JSONObject device = new JSONObject();
            device.put("Manufacturer", Build.MANUFACTURER);
            device.put("Model", Build.MODEL);
            device.put("OsType", 1);
            device.put("OsVersion", Build.VERSION.RELEASE);
            // Only whether a certificate was given is sent, not the certificate itself; null and
            // empty both count as absent.
            device.put("HasOaidCert", oaidCert != null && !oaidCert.isEmpty());
            if (collectDevice && context != null) {
                // putOpt leaves the key out when the lookup returns null.
                device.putOpt("AndroidId", Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID));
            }
            json.put("DeviceInfo", device);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}

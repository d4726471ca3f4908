/*
 * Small helpers used by the H5 game screens. They tell whether the code runs inside the hall app
 * or a game app, collect encoded hardware ids, measure the status bar, detect WeChat and hash text
 * with MD5. Most read the shared application context from CtGlobalDataCenter and fall back to a
 * neutral answer when it is unset.
 */
package com.ct108.h5game.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.ct108.sdk.util.StringUtil;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.gamecenter.commonutils.utils.HardwareUtil;

import java.security.MessageDigest;

import org.json.JSONException;
import org.json.JSONObject;

/** Helpers of the H5 game screens. */
public class Utils {
    /** Package of the hall app; the H5 games also run inside game apps. */
    public static final String TCY_APP_PACKAGE = "com.uc108.mobile.gamecenter";

    /**
     * An unset application context counts as "not the hall app".
     */
    public static boolean isTcyApp() {
        Context context = CtGlobalDataCenter.applicationContext;
        return context != null && TCY_APP_PACKAGE.equals(context.getPackageName());
    }

    public static boolean isNotTcyApp() {
        return !isTcyApp();
    }

    /** The device's hardware ids, encoded as the account requests send them. */
    public static JSONObject getMobileHardinfo() {
        JSONObject hard = new JSONObject();
        try {
            // Each id passes through encodeString first. A failing put is only logged, and keys
            // put before it remain in the object.
            hard.put("WifiID", StringUtil.encodeString(HardwareUtil.getWifiId()));
            hard.put("SystemID", StringUtil.encodeString(HardwareUtil.getSystemId()));
            hard.put("ImeiID", StringUtil.encodeString(HardwareUtil.getImei()));
            hard.put("ImsiID", StringUtil.encodeString(HardwareUtil.getImsi()));
            hard.put("SimSerialNO", StringUtil.encodeString(HardwareUtil.getSimSerialNumber()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return hard;
    }

    /** Height of the status bar in pixels, 0 when unknown. */
    public static int getStateBarHeight() {
        Context context = CtGlobalDataCenter.applicationContext;
        if (context == null) {
            return 0;
        }
        // Looks up the platform's own dimension by name. A result of 0 means it was not found.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** WeChat is installed (it must be for its payment). */
    public static boolean isWXAppInstalledAndSupported(Context context) {
        try {
            // Only checks that the package is installed. NameNotFoundException means it is absent.
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String md5(String text) {
        try {
            // Null text or a missing algorithm or charset lands in the catch and gives "". A
            // 16-byte digest becomes 32 lowercase hex characters.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking turns a negative byte into 0–255, so -1 becomes "ff". %02x pads small
                // values, so 10 becomes "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}

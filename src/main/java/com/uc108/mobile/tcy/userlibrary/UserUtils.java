/*
 * Reads device identifiers from the telephony, settings and wifi services through an application
 * context that init stores. Each getter returns "" when that context is missing or the value is
 * null, and all but getSystemId also return "" when the call throws. getHardID combines three of
 * the identifiers into an MD5 hash. The account methods pass straight through to UserApi, which
 * init also sets up.
 */
package com.uc108.mobile.tcy.userlibrary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.List;

/** Device identifiers and the saved accounts of the user library. */
public class UserUtils {
    private static Context appContext;

    /**
     * Calling init from either class sets up both: this calls UserApi.init, which calls back here
     * once and then stops.
     */
    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
            UserApi.init(appContext);
        }
    }

    private static TelephonyManager telephony() {
        // Returns null before init, which the telephony getters treat like a missing value.
        return appContext == null ? null : (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /** Empty where the system withholds the value (no permission, no SIM). */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei() {
        try {
            TelephonyManager tm = telephony();
            String s = tm == null ? null : tm.getDeviceId();
            return s == null ? "" : s;
        } catch (Exception e) {
            return "";
        }
    }

    /** The SIM's phone number, when the carrier stores it. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getLine1Number() {
        try {
            TelephonyManager tm = telephony();
            String s = tm == null ? null : tm.getLine1Number();
            return s == null ? "" : s;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImsi() {
        try {
            TelephonyManager tm = telephony();
            String s = tm == null ? null : tm.getSubscriberId();
            return s == null ? "" : s;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSimSerialNumber() {
        try {
            TelephonyManager tm = telephony();
            String s = tm == null ? null : tm.getSimSerialNumber();
            return s == null ? "" : s;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getSystemId() {
        // Before init there is no resolver to ask, so "" comes back.
        if (appContext == null) return "";
        String s = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        return s == null ? "" : s;
    }

    /** The wifi MAC address. */
    @SuppressLint("HardwareIds")
    public static String getWifi() {
        try {
            // Before init appContext is null and this line throws; the catch returns "".
            WifiManager wm = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm == null ? null : wm.getConnectionInfo();
            String s = info == null ? null : info.getMacAddress();
            return s == null ? "" : s;
        } catch (Exception e) {
            return "";
        }
    }

    /** An MD5 of the identifiers above, stable for the device. */
    public static String getHardID() {
        // Concatenates IMEI, Android id and MAC with no separator. If all three are "", the hash
        // is skipped and "" is returned. Otherwise the result is 32 lowercase hex characters,
        // since MD5 gives 16 bytes and each becomes two digits.
        String source = getImei() + getSystemId() + getWifi();
        if (TextUtils.isEmpty(source)) return "";
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(source.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            // The mask makes the byte an int in 0 to 255 and %02x pads it, so 5 prints as 05 and
            // -1 as ff.
            for (byte b : d) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static List<UserInfo> getUserInfoList() {
        // Each call returns a fresh list parsed from storage, so changes made to it are not saved.
        return UserApi.getUserInfos();
    }

    public static UserInfo getLastUserInfo() {
        return UserApi.getLastUserInfo();
    }

    public static void deleteUser(String name) {
        UserApi.deleteUser(name);
    }
}

package com.uc108.gamecenter.commonutils.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/** Device identifiers; an identifier the system withholds comes back as "". */
@SuppressLint({"MissingPermission", "HardwareIds"})
public class HardwareUtil {

    private static TelephonyManager telephony() {
        Context c = CtGlobalDataCenter.applicationContext;
        return c == null ? null : (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getImei() {
        try {
            String id = telephony().getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getImsi() {
        try {
            String id = telephony().getSubscriberId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getSimSerialNumber() {
        try {
            String id = telephony().getSimSerialNumber();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    /** The Android id of this device. */
    public static String getSystemId() {
        try {
            String id = Settings.Secure.getString(CtGlobalDataCenter.applicationContext.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    /** MAC address of the WiFi adapter. */
    public static String getWifiId() {
        try {
            WifiManager wm = (WifiManager) CtGlobalDataCenter.applicationContext.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm.getConnectionInfo();
            String mac = info == null ? null : info.getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }

    /** One id for the device: IMEI, else Android id, else WiFi MAC. */
    public static String getHardID() {
        String id = getImei();
        if (id.length() == 0) {
            id = getSystemId();
        }
        if (id.length() == 0) {
            id = getWifiId();
        }
        return id;
    }

    public static String getIPAddress(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress addr : Collections.list(ni.getInetAddresses())) {
                    if (!addr.isLoopbackAddress() && addr.getAddress().length == 4) {
                        return addr.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}

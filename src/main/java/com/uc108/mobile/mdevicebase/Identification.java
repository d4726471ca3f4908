/*
 * Reads device and SIM identifiers through the system telephony, settings and wifi services,
 * turning a null result into an empty string. The telephony and wifi getters also turn a thrown
 * exception into an empty string. It also keeps one generated installation id in a private
 * preferences file.
 */
package com.uc108.mobile.mdevicebase;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

/** The device's identifiers; one the system withholds comes back as "". */
@SuppressLint({"MissingPermission", "HardwareIds"})
public class Identification {
    private final Context context;

    public Identification(Context context) {
        // Keeps the application context rather than the one passed in, so an instance does not
        // keep a screen alive; the argument must be non-null.
        this.context = context.getApplicationContext();
    }

    private TelephonyManager telephony() {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public String getDeviceId() {
        try {
            // getDeviceId can throw when the permission is missing; the catch turns that into "",
            // as for a null result.
            String id = telephony().getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    public String getImsi() {
        try {
            String id = telephony().getSubscriberId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    public String getSimSerialNumber() {
        try {
            String id = telephony().getSimSerialNumber();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    public String getAndroidId() {
        // Unlike the telephony getters this one has no try block, so an exception from the
        // settings provider reaches the caller.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public String getMacAddess() {
        try {
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            String mac = wm.getConnectionInfo().getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }

    /** An id made once for this installation and kept. */
    public String getHallUniqueID() {
        SharedPreferences sp = context.getSharedPreferences("mdevicebase", Context.MODE_PRIVATE);
        // A null default marks first use: a UUID is made and its four hyphens are removed to leave
        // 32 hex characters. It is stored with apply, so later calls return the same id until the
        // app's data is cleared.
        String id = sp.getString("hall_unique_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("hall_unique_id", id).apply();
        }
        return id;
    }
}

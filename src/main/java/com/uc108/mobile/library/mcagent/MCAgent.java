/*
 * Static entry point that holds the game Activity and the IPluginCallback given by the engine.
 * init stores the activity and then initializes the SDK, CommSo, DeviceUtils and BusinessUtils, in
 * that order. readyCocos installs appProtocol, which then gates lifecycle forwarding, GL-thread
 * posts and the loading dialog. onDestroy tears down state only for the activity that was
 * registered. It also exposes HTTP DNS helpers for pre-resolving hosts, lookups and reporting
 * connection results.
 */
package com.uc108.mobile.library.mcagent;

import android.app.Activity;
import android.util.Log;

import com.ct108.sdk.CT108SDKManager;
import com.uc108.httpdnsmodule.AliHttpDNSUtils;
import com.uc108.httpdnsmodule.HostBean;
import com.uc108.mobile.libmc.CommSo;

import java.util.ArrayList;
import java.util.StringTokenizer;

import org.cocos2dx.plugin.PluginWrapper;

public class MCAgent {
private static final String TAG = "MCAgent";
    /**
     * Shared with BusinessUtils and DeviceUtils; set by init and cleared by onDestroy.
     */
    public static Activity activity;
    public static IPluginCallback appProtocol;
    /**
     * Set by nativeReady and cleared by endCocos.
     */
    public static boolean nativeInited;

    public static void init(Activity activity) {
        Log.i(TAG, "BuildConfig @1.5.20220302.0");
        // Must be assigned before BusinessUtils.init, which reads MCAgent.activity.
        MCAgent.activity = activity;

        CT108SDKManager.getInstance().initializeSDK(activity);
        CommSo.init(activity);
        DeviceUtils.init();
        BusinessUtils.init();
    }

    public static void onResume(Activity activity) {
        if (appProtocol != null) {
            DeviceUtils.onResume(activity);
        }
    }

    public static void onPause(Activity activity) {
        if (appProtocol != null) {
            DeviceUtils.onPause(activity);
        }
    }

    public static void onDestroy(Activity activity) {
        // The identity check means destroying any other activity instance leaves the shared state
        // alone.
        if (MCAgent.activity == activity) {
            DeviceUtils.onDestroy();
            BusinessUtils.onDestroy();

            appProtocol = null;
            MCAgent.activity = null;
        }
    }

    /**
     * Without appProtocol the runnable is dropped and only a log line is written.
     */
    public static void runOnGLThread(Runnable r) {
        if (MCAgent.appProtocol != null) {
            MCAgent.appProtocol.runOnGLThread(r);
        } else {
            Log.d(TAG, "runOnGLThread()#appProtocol is null");
        }
    }

    public static void showLoadingDialog() {
        if (MCAgent.appProtocol != null) {
            MCAgent.appProtocol.onShowLoadingDialog();
        }
    }

    public static void destroyLoadingDialog() {
        if (MCAgent.appProtocol != null) {
            MCAgent.appProtocol.onDestroyLoadingDialog();
        }
    }

    public static void readyCocos(IPluginCallback protocol) {
        appProtocol = protocol;
        Log.d(TAG, "readyCocos()#appProtocol set.");
        // Called after appProtocol is set, because the dialog is shown through appProtocol.
        BusinessUtils.showLoadingDialog();
    }

    public static void endCocos() {
        nativeInited = false;

        PluginWrapper.end();
        // The local copy keeps the null check and the call on the same reference even if
        // appProtocol is cleared in between.
        IPluginCallback p = appProtocol;
        if (p != null) {
            p.endCocos();
        }
    }

    public static void nativeReady() {
        nativeInited = true;
    }

    /**
     * resolve ip in background
     *
     * @param hosts split by " ,;"
     */
    public static void preResolveHosts(String hosts) {
        if (hosts.isEmpty()) {
            return;
        }
        String delims = " ,;";
        // Space, comma and semicolon all split hosts, e.g. "a.com, b.com;c.com" gives three hosts.
        StringTokenizer st = new StringTokenizer(hosts, delims);
        ArrayList<String> host = new ArrayList<String>(st.countTokens());
        while (st.hasMoreTokens()) {
            host.add(st.nextToken());
        }
        AliHttpDNSUtils.addPreResolveHosts(host);
    }

    public static String getHostIp(String host) {
        return AliHttpDNSUtils.getIpByHost(host).host;
    }

    /**
     * Each resolved IP is passed back through PluginWrapper.valueCallback with the given id;
     * resultType is returned even when no IPs are found.
     */
    public static int getIpList(String host, long androidLuaValueId) {
        HostBean hb = AliHttpDNSUtils.getIpsByHost(host);
        if (hb.hostArray == null || hb.hostArray.length == 0) {
            Log.d(TAG, "AliHttpDNSUtils.getIpsByHost(" + host + "): no result");
        } else {
            for (String ip : hb.hostArray) {
                PluginWrapper.valueCallback(ip, androidLuaValueId);
            }
        }
        return hb.resultType;
    }

    /**
     * report host connection result
     *
     * @param host
     * @param errno result: 0 good, other bad
     */
    public static void reportConnectionResult(String host, int errno) {
        // errno 0 is reported as a successful connection, and any other value as a failure.
        AliHttpDNSUtils.connectionResult(host, 0 == errno);
    }

 }

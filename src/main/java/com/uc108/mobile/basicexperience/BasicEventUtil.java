/*
 * Builds a string map for each reported point and hands it, with an event name and a result code,
 * to CtStatistics.customEvent. The onPoint overloads wrap their arguments in a CommonData and
 * funnel into onPoint(EventType, CommonData). User actions go through onPointForUserAction.
 * Start-up steps go through onPointByFlowFinish, which adds the milliseconds since process start
 * and drops points once isFinshFlow is true. isFirstStart is computed once, when the class is
 * initialised, from a shared-preferences flag, so CtGlobalDataCenter.applicationContext must
 * already be set when this class is first touched, or the run is reported as not first.
 */
package com.uc108.mobile.basicexperience;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Process;
import android.os.SystemClock;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.mobile.ctstatistics.CtStatistics;

import java.util.HashMap;

/**
 * Reports the basic-experience points to the statistics channels, named "basic_" plus the
 * point in lower case. The start-up flow's points also carry the time since the process began,
 * until the home screen sets isFinshFlow.
 */
public class BasicEventUtil {
    /** True in the first run of the app after installation. */
    public static boolean isFirstStart = readFirstStart();
    /** Set once the start-up flow has reached the home screen. */
    public static boolean isFinshFlow;
    /**
     * Both clocks are elapsedRealtime-based, so subtracting this from
     * SystemClock.elapsedRealtime() gives the process age. Below API 24 the process start time is
     * not available, so class-load time is used and "elapsed" counts from then instead.
     */
    private static final long processStart = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
            ? Process.getStartElapsedRealtime() : SystemClock.elapsedRealtime();

    /**
     * Returns true only when no "started" flag exists yet, and writes the flag at once, so every
     * later process finds it and returns false. With no application context it returns false and
     * writes nothing.
     */
    private static boolean readFirstStart() {
        Context c = CtGlobalDataCenter.applicationContext;
        if (c == null) {
            return false;
        }
        SharedPreferences sp = c.getSharedPreferences("basic_experience", Context.MODE_PRIVATE);
        boolean first = !sp.getBoolean("started", false);
        if (first) {
            sp.edit().putBoolean("started", true).apply();
        }
        return first;
    }

    private static String name(EventType type) {
        // A constant named ABC_DEF becomes "basic_abc_def".
        return "basic_" + type.name().toLowerCase();
    }

    public static void onPoint(EventType type) {
        onPoint(type, null);
    }

    public static void onPoint(EventType type, int resultCode, String resultMsg) {
        CommonData data = new CommonData();
        data.resultCode = resultCode;
        data.resultMsg = resultMsg;
        onPoint(type, data);
    }

    public static void onPoint(EventType type, int resultCode, String resultMsg, String requestUrl) {
        CommonData data = new CommonData();
        data.resultCode = resultCode;
        data.resultMsg = resultMsg;
        data.requestUrl = requestUrl;
        onPoint(type, data);
    }

    /**
     * Null data sends code 0 with only the firstStart key. Null string fields are left out of the
     * map rather than sent, and a speed of 0 is treated as unset.
     */
    public static void onPoint(EventType type, CommonData data) {
        if (type == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        int code = 0;
        if (data != null) {
            code = data.resultCode;
            put(map, "resultMsg", data.resultMsg);
            put(map, "packageName", data.packageName);
            put(map, "requestUrl", data.requestUrl);
            if (data.speed != 0) {
                map.put("speed", String.valueOf(data.speed));
            }
            if (data.extraMap != null) {
                // Extra entries are copied after the standard keys, so an extra key such as
                // "resultMsg" replaces the standard value.
                map.putAll(data.extraMap);
            }
        }
        // Put last, so firstStart always reflects isFirstStart even if extraMap carried the same
        // key.
        map.put("firstStart", isFirstStart ? "1" : "0");
        CtStatistics.customEvent(name(type), code, map);
    }

    /**
     * Unlike onPoint, this adds no firstStart key and always reports code 0. Null fields are
     * omitted, and null data sends an empty map.
     */
    public static void onPointForUserAction(EventType type, UserActionData data) {
        if (type == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        if (data != null) {
            put(map, "position", data.position);
            put(map, "type", data.type);
            put(map, "typeName", data.typeName);
            put(map, "bannerId", data.bannerId);
            put(map, "bannerName", data.bannerName);
            put(map, "labelId", data.labelId);
            put(map, "labelName", data.labelName);
            put(map, "gameabbr", data.gameabbr);
            put(map, "gameName", data.gameName);
            put(map, "searchKey", data.searchKey);
        }
        CtStatistics.customEvent(name(type), 0, map);
    }

    /** A step of the start-up flow is done; ignored once the flow has finished. */
    public static void onPointByFlowFinish(EventType type) {
        onPointByFlowFinish(type, 0, null);
    }

    /** A step of the start-up flow with its result. */
    public static void onPointByFlowFinish(EventType type, int resultCode, String resultMsg) {
        // After the home screen sets isFinshFlow, start-up points are dropped, so steps reached
        // later in the session do not report start-up timing.
        if (isFinshFlow || type == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        put(map, "resultMsg", resultMsg);
        // For example, a process that started at 10000 ms of elapsed realtime and a point at 12500
        // ms gives elapsed "2500".
        map.put("elapsed", String.valueOf(SystemClock.elapsedRealtime() - processStart));
        map.put("firstStart", isFirstStart ? "1" : "0");
        CtStatistics.customEvent(name(type), resultCode, map);
    }

    /**
     * Skips null values, so an absent field is missing from the event rather than present with a
     * null value.
     */
    private static void put(HashMap<String, String> map, String key, String value) {
        if (value != null) {
            map.put(key, value);
        }
    }
}

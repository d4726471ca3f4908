package com.uc108.mobile.basecontent.utils;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.mobile.ctstatistics.CtStatistics;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/** Analytics events of the hall; they go to Umeng and the log SDK. */
public class EventUtil {

    public static void onEvent(String event) {
        if (CtGlobalDataCenter.applicationContext != null) {
            MobclickAgent.onEvent(CtGlobalDataCenter.applicationContext, event);
        }
    }

    /** The event for a package: "event_lastPackageSegment", e.g. "launch_game" for a.b.game. */
    public static void onEvent(String event, String packageName) {
        onEvent(packageName == null ? event : event + "_" + packageName.substring(packageName.lastIndexOf('.') + 1));
    }

    public static void onEventCustom(String event, Map<String, String> map) {
        if (CtGlobalDataCenter.applicationContext != null) {
            MobclickAgent.onEvent(CtGlobalDataCenter.applicationContext, event, map);
        }
    }

    /** A game event: "event_lastPackageSegment" with the number under "value". */
    public static void onGameEvent(String event, String packageName, int value) {
        String name = packageName == null ? event : event + "_" + packageName.substring(packageName.lastIndexOf('.') + 1);
        HashMap<String, String> map = new HashMap<>();
        map.put("value", String.valueOf(value));
        onEventCustom(name, map);
    }

    /** A page entered or left, for the log SDK. */
    public static void logSdkPageLog(String page, String action) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("action", action);
        CtStatistics.customEvent("page_log", 1, map);
    }

    /** The app was started, for the log SDK. */
    public static void logSdkStartLog() {
        CtStatistics.customEvent("app_start", 1, null);
    }
}

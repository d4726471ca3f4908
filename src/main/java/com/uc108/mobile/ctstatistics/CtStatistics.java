package com.uc108.mobile.ctstatistics;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import tcy.log.sdk.EventHandle;
import tcy.log.sdk.model.beans.InitInfo;
import tcy.log.sdk.model.events.CustomEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * Front of the statistics channels: the maker's log SDK (LOGSDK) and Umeng (UMENG), each set up
 * by init with its own parameter map (LOGSDK's "InitInfo" starts the log SDK). Events go to both.
 */
public class CtStatistics {
    public static final String LOGSDK = "logsdk";
    public static final String UMENG = "umeng";
    private static final String TAG = "CtStatistics";

    private static Context appContext;
    private static final Map<String, HashMap> configs = new HashMap<>();

    public static void init(Context context, HashMap<String, HashMap> config) {
        appContext = context.getApplicationContext();
        if (config != null) {
            configs.putAll(config);
        }
        HashMap logSdk = configs.get(LOGSDK);
        Object info = logSdk == null ? null : logSdk.get("InitInfo");
        if (info instanceof InitInfo) {
            EventHandle.init(appContext, (InitInfo) info);
        }
    }

    /** Reports a named event with a count (kept as "value") and optional attributes. */
    public static void customEvent(String eventId, int value, Map<String, String> attrs) {
        if (appContext == null) {
            return;
        }
        HashMap<String, String> map = attrs == null ? new HashMap<String, String>() : new HashMap<>(attrs);
        map.put("value", String.valueOf(value));
        MobclickAgent.onEvent(appContext, eventId, map);
        CustomEvent event = new CustomEvent();
        event.setEvent(eventId);
        event.setMap(map);
        EventHandle.saveCustomLog(event);
    }

    public static void reportError(String logId, String content) {
        Log.e(TAG, logId + ": " + content);
        if (appContext != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("content", content);
            MobclickAgent.onEvent(appContext, logId, map);
        }
    }
}

/*
 * Builds each event as a JSON object stamped with time, uid, appId and channel, and appends it to
 * an in-memory queue that AgentState.flush takes out through drain. An event reported with a label
 * also records its start time under the id and label, so reportExit can later add a matching _Exit
 * event with the elapsed seconds. Every method that touches the queue or the start times holds the
 * class lock.
 */
package com.dataeye.core;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 事件队列：report加入事件，reportExit为同一label的事件补上时长；AgentState.flush写入本地文件
 */
public class EventReporter {
    private static final List<JSONObject> pending = new ArrayList<>();
    private static final Map<String, Long> entryTimes = new HashMap<>();

    public static void report(String eventId, Map<String, String> params) {
        report(eventId, params, null);
    }

    public static synchronized void report(String eventId, Map<String, String> params, String label) {
        try {
            JSONObject event = new JSONObject();
            event.put("eventId", eventId);
            event.put("time", System.currentTimeMillis());
            event.put("uid", UidProvider.getUid());
            // putOpt leaves out a field whose value is null.
            event.putOpt("appId", SdkInfo.appId);
            event.putOpt("channelId", SdkInfo.channelId);
            event.putOpt("label", label);
            // A null params map becomes an empty object, so every event has a params field.
            event.put("params", params == null ? new JSONObject() : new JSONObject(params));
            pending.add(event);
            // A repeated report with the same id and label overwrites the earlier start time.
            if (label != null) entryTimes.put(eventId + "/" + label, System.currentTimeMillis());
        } catch (Exception e) {
            SdkLogger.debug("report event failed", e);
        }
    }

    /**
     * 结束label对应的事件，记录从report到现在的秒数；没有对应的report时忽略
     */
    public static synchronized void reportExit(String eventId, String label) {
        Long start = entryTimes.remove(eventId + "/" + label);
        if (start == null) return;
        Map<String, String> params = new HashMap<>();
        // Integer division: 2,999 ms gives a duration of 2.
        params.put("duration", String.valueOf((System.currentTimeMillis() - start) / 1000));
        report(eventId + "_Exit", params, null);
        entryTimes.remove(eventId + "_Exit/null");
    }

    /**
     * 取出并清空队列
     */
    static synchronized List<JSONObject> drain() {
        // Copying and then clearing under the lock gives the caller a list that later reports
        // cannot touch.
        List<JSONObject> events = new ArrayList<>(pending);
        pending.clear();
        return events;
    }
}

/*
 * Times a session from begin to end and reports its length in seconds as an event; TimeUtil
 * receives the same begin time.
 */
package com.dataeye.core;

import java.util.HashMap;
import java.util.Map;

/**
 * 会话：onResume开始，退出时结束并上报时长
 */
public class SessionManager {
    private static long beginTime;

    public static synchronized void begin() {
        beginTime = System.currentTimeMillis();
        TimeUtil.setResumeTime(beginTime);
    }

    public static synchronized void end() {
        // Zero means no session is open, so end without begin, or a second end, reports nothing.
        // Before init nothing is reported and the start time is kept.
        if (beginTime == 0 || !AgentState.initialized) return;
        Map<String, String> params = new HashMap<>();
        params.put("duration", String.valueOf((System.currentTimeMillis() - beginTime) / 1000));
        EventReporter.report("_DESelf_Session", params);
        beginTime = 0;
    }
}

/*
 * Counts calls per API name in a map guarded by the class lock.
 */
package com.dataeye.core;

import java.util.HashMap;
import java.util.Map;

/**
 * 记录SDK各接口被调用的次数
 */
public class EventTracker {
    private static final Map<String, Integer> counts = new HashMap<>();

    public static synchronized void track(String api) {
        Integer count = counts.get(api);
        // The first call for a name stores 1; each later call adds one.
        counts.put(api, count == null ? 1 : count + 1);
    }
}

/*
 * Runs one scheduled job every 60 seconds, the first run at once. Each run refreshes the
 * registered app list and, after SDK init and unless monitoring is closed, reports those app ids
 * as an event. start does nothing while a job exists; stop shuts the job down so start can run
 * again.
 */
package com.dataeye.monitor;

import android.content.Context;

import com.dataeye.core.AgentState;
import com.dataeye.core.EventReporter;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 每分钟检查登记的应用哪些仍安装，并记一条事件（关闭应用监控时不记）
 */
class MonitorManager {
    private static ScheduledExecutorService executor;

    static synchronized void start(final Context context) {
        if (executor != null) return;
        executor = Executors.newSingleThreadScheduledExecutor();
        executor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // The list is refreshed even when no event is sent.
                String appIds = MonitorService.getAppIds(MonitorService.updateAppIds(context));
                if (AgentState.initialized && !AgentState.appMonitorClosed) {
                    Map<String, String> params = new HashMap<>();
                    params.put("appIds", appIds);
                    EventReporter.report("_DESelf_Channel_AppMonitor", params);
                }
            }
        }, 0, 60, TimeUnit.SECONDS);
    }

    static synchronized void stop() {
        if (executor != null) {
            // shutdownNow also interrupts a run in progress.
            executor.shutdownNow();
            executor = null;
        }
    }
}

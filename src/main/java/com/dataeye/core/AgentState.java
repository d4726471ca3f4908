/*
 * Holds the SDK's global switches and drives the writing of queued events. init resolves appId and
 * channel, falling back to saved preferences, and sets up ContextHelper, SdkInfo and UidProvider.
 * initSdk then marks the SDK ready and starts a single-thread timer. Timer ticks, UploadTask and
 * upload all go through flush, which drains EventReporter's queue and appends the events as lines
 * to a file in the app's files directory. The timer starts at most once until stopUpload clears
 * it.
 */
package com.dataeye.core;

import android.content.Context;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * SDK状态。事件先在内存排队，flush/upload时追加写入本地文件events.dat（每行一个json），
 * init后按uploadInterval定时写入。
 */
public class AgentState {
    /**
     * volatile, so the timer thread and other callers see the flag once initSdk sets it.
     */
    public static volatile boolean initialized;
    public static boolean pageTrackEnabled;
    public static boolean appMonitorClosed;
    /** 定时写入的间隔，毫秒 */
    public static int uploadInterval = 90 * 1000;

    private static Context context;
    private static long loginTime;
    /**
     * One worker thread runs every scheduled flush, so ticks never overlap each other.
     */
    private static final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
    private static ScheduledFuture<?> uploadFuture;

    /**
     * 初始化；appId为null时用上次保存的appId，仍为空则不初始化
     */
    public static synchronized void init(Context ctx, String appId, String channelId) {
        // A second call after success is ignored. A call that returned early for lack of an appId
        // leaves initialized false, so a later call can try again.
        if (initialized) return;
        context = ctx.getApplicationContext();
        // The empty-string default keeps appId non-null, so the isEmpty check below cannot throw.
        if (appId == null) appId = PrefsUtil.getString(context, "DC_APPID", "");
        if (channelId == null) channelId = PrefsUtil.getString(context, "DC_CHANNELID", "");
        if (appId.isEmpty()) return;
        ContextHelper.initialize(context, appId);
        SdkInfo.init(context, appId, channelId, null);
        UidProvider.init(context);
        initSdk();
    }

    public static synchronized void initSdk() {
        // Lets initSdk run without init by using the context already given to ContextHelper.
        if (context == null) context = ContextHelper.getContext();
        loginTime = System.currentTimeMillis();
        initialized = true;
        startUpload();
    }

    public static long getLoginTime() {
        return loginTime;
    }

    private static synchronized void startUpload() {
        // Guard keeps repeated upload(false) calls from stacking timers.
        if (uploadFuture != null) return;
        // The first write comes one interval after start, not at once.
        uploadFuture = timer.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                flush();
            }
        }, uploadInterval, uploadInterval, TimeUnit.MILLISECONDS);
    }

    public static synchronized void stopUpload() {
        if (uploadFuture != null) {
            // Passing false lets a flush that is already running finish its write.
            uploadFuture.cancel(false);
            uploadFuture = null;
        }
    }

    /**
     * 把排队的事件写入本地文件
     */
    public static void flush() {
        // Before any context is known, events stay in the queue and are not drained.
        if (context == null) return;
        List<JSONObject> events = EventReporter.drain();
        if (events.isEmpty()) return;
        StringBuilder sb = new StringBuilder();
        for (JSONObject event : events) {
            sb.append(event.toString()).append('\n');
        }
        // Only the file write is locked, so lines from the timer thread and from other callers
        // don't interleave. This is the same lock that the synchronized static methods use.
        synchronized (AgentState.class) {
            // true opens the file in append mode, so earlier events in the file are kept. On a
            // write error the drained batch is only logged and is not put back in the queue.
            try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), "events.dat"), true)) {
                out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
            } catch (Exception e) {
                SdkLogger.debug("flush events failed", e);
            }
        }
    }

    /**
     * 写入排队的事件；stop为true时停止定时写入，否则（重新）开始
     */
    public static void upload(boolean stop) {
        flush();
        if (stop) {
            stopUpload();
        } else if (initialized) {
            startUpload();
        }
    }
}

/*
 * Keeps one shared set of executors: a 5-thread fixed pool for addTask, a single thread that runs
 * tasks in submission order, a 2-thread pool for delayed tasks, and a Handler on the main looper
 * that BaseRequest uses to deliver results. Each add method ignores a null task.
 */
package com.cymevo.m.ctthread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程管理：固定线程池、单线程池、定时任务池和主线程Handler
 */
public class ThreadManager {
    private static final int FIXED_POOL_SIZE = 5;
    private static ThreadManager instance = new ThreadManager();

    public final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    /**
     * Executors.newFixedThreadPool returns a ThreadPoolExecutor, so the cast holds; the cast is
     * needed for getActiveCount.
     */
    private final ThreadPoolExecutor fixedPool =
            (ThreadPoolExecutor) Executors.newFixedThreadPool(FIXED_POOL_SIZE);
    private final ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
    private final ScheduledExecutorService scheduledPool = Executors.newScheduledThreadPool(2);

    private ThreadManager() {
    }

    public static ThreadManager getInstance() {
        return instance;
    }

    public Handler getMainThreadHandler() {
        return mainThreadHandler;
    }

    /**
     * 加入固定线程池执行
     */
    public void addTask(Runnable task) {
        if (task != null) {
            fixedPool.execute(task);
        }
    }

    /**
     * 加入单线程池，按加入顺序依次执行
     */
    public void addTaskToSingleThreadExecutor(Runnable task) {
        if (task != null) {
            singleThreadExecutor.execute(task);
        }
    }

    /**
     * 延迟delayMillis毫秒后在后台线程执行
     */
    public void addScheduledTask(Runnable task, long delayMillis) {
        if (task != null) {
            scheduledPool.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * 固定线程池的线程是否都在执行任务
     */
    public boolean isFixedPoolThreadAllActivated() {
        // True when all 5 threads are busy, so a task added now waits in the queue; getActiveCount
        // is only an approximate count.
        return fixedPool.getActiveCount() >= FIXED_POOL_SIZE;
    }
}

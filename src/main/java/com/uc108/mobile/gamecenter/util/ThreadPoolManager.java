/*
 * Runs submitted tasks on a fixed pool of eight threads owned by an eagerly created singleton,
 * with shutdown and a blocking wait for termination.
 */
package com.uc108.mobile.gamecenter.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManager {
    private ExecutorService executor;
    private static ThreadPoolManager instance = new ThreadPoolManager();
    private static final int threadCount = 8;
    private ThreadPoolManager() {
        executor = Executors.newFixedThreadPool(threadCount);
    }

    public static ThreadPoolManager getInstance() {
        return instance;
    }

    public void execute(Runnable task) {
        // When eight tasks are running, further tasks queue until a thread is free.
        executor.execute(task);
    }

    public void shutdown() {
        // After this, execute rejects new tasks, while queued ones still run.
        executor.shutdown();
    }

    private static final int defaultWaitSeconds = 1;

    public boolean waitForTerminationDefault() {
        return waitForTermination(defaultWaitSeconds);
    }

    public boolean waitForTermination(int seconds) {
        // Sleeps in steps of the given seconds until terminated, so it returns at most one step
        // late, only after shutdown, and always with true.
        while (!executor.isTerminated()) {
            try {
                Thread.sleep(seconds * 1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    public boolean isShutdown() {
        return executor.isShutdown();
    }

}

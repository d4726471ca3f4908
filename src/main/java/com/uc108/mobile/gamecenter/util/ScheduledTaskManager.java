/*
 * Runs one repeating task on a single-thread scheduler owned by an eagerly created singleton.
 * schedulePeriodic replaces any earlier task, shutdown stops the scheduler, and the wait methods
 * block the caller until it has terminated.
 */
package com.uc108.mobile.gamecenter.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class ScheduledTaskManager {
    private  static final int defaultWaitSeconds = 1;
    private ScheduledExecutorService scheduler;
    private ScheduledFuture scheduledTask;
    private static ScheduledTaskManager instance = new ScheduledTaskManager();
    /**
     * 1000 * 60 * 5 = 300000 ms, so after an immediate first run, five minutes pass between the
     * end of one run and the start of the next.
     */
    private static final int intervalMs = 1000 * 60 * 5;

    private ScheduledTaskManager() {
        scheduler = Executors.newScheduledThreadPool(1);
    }

    public static ScheduledTaskManager getInstance() {
        return instance;
    }

    public void schedulePeriodic(Runnable task) {
        if (scheduledTask != null) {
            // Cancelling with true interrupts a run in progress, so only the newest task keeps
            // repeating.
            scheduledTask.cancel(true);
        }
        scheduledTask = scheduler.scheduleWithFixedDelay(task, 0, intervalMs, TimeUnit.MILLISECONDS);
    }

    public void shutdown() {
        scheduler.shutdown();
    }

    public boolean waitForTerminationDefault() {
        return waitForTermination(defaultWaitSeconds);
    }

    public boolean waitForTermination(int seconds) {
        // Polls isTerminated, so this returns only after shutdown has been called and all work has
        // ended; interrupts are printed and the loop goes on.
        while (!scheduler.isTerminated()) {
            try {
                Thread.sleep(seconds * 1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    public boolean isShutdown() {
        return scheduler.isShutdown();
    }

}

package com.uc108.mobile.commentsdk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** One background thread that runs the comment tool's jobs in order. */
public class SingleThreadExecutor {
    private static final SingleThreadExecutor INSTANCE = new SingleThreadExecutor();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static SingleThreadExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}

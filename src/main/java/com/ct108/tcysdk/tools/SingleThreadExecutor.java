package com.ct108.tcysdk.tools;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** One background thread that runs the friend SDK's database jobs in order. */
public class SingleThreadExecutor {
    private static final SingleThreadExecutor instance = new SingleThreadExecutor();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static SingleThreadExecutor getInstance() {
        return instance;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}

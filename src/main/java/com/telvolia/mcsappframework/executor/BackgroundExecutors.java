package com.telvolia.mcsappframework.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Thread pool of the app's background tasks.
 */
public class BackgroundExecutors {

    private static BackgroundExecutors instance;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private BackgroundExecutors() {
    }

    public static synchronized BackgroundExecutors getInstance() {
        if (instance == null) {
            instance = new BackgroundExecutors();
        }
        return instance;
    }

    public void execute(BackgroundTask task) {
        executor.execute(task);
    }
}

/*
 * Gives the SDK one lazily created pool of four worker threads. Tasks beyond four wait in an
 * unbounded queue in arrival order. getInstance is synchronized, so concurrent first calls still
 * create only one manager.
 */
package com.bokecc.sdk.mobile.live.util;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The SDK's shared worker pool.
 */
public class ThreadPoolManager {

    private static ThreadPoolManager instance;
    /**
     * With core and maximum size both 4 and an unbounded queue, execute never rejects a task for
     * lack of capacity.
     */
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(4, 4, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());

    public static synchronized ThreadPoolManager getInstance() {
        if (instance == null) {
            instance = new ThreadPoolManager();
        }
        return instance;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }

    /** Drops the task if it is still waiting to run. */
    public void cancel(Runnable task) {
        executor.remove(task);
    }
}

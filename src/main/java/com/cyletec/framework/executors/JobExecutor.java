/*
 * Runs submitted Runnables on one lazily created pool of three threads, reached through
 * getInstance.
 */
package com.cyletec.framework.executors;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Small thread pool shared by the interactors
 */
public class JobExecutor implements ThreadExecutor {

    private static final int POOL_SIZE = 3;
    private static final int KEEP_ALIVE_SECONDS = 10;

    private static JobExecutor instance;

    private final ThreadPoolExecutor threadPoolExecutor;

    private JobExecutor() {
        // Core and maximum size are both 3 and the queue is unbounded, so a fourth concurrent task
        // waits in the queue rather than getting a new thread.
        threadPoolExecutor = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, KEEP_ALIVE_SECONDS,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        // Lets even the core threads end after 10 idle seconds, so an idle pool holds no threads.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
    }

    /**
     * synchronized makes concurrent first calls share a single instance.
     */
    public static synchronized JobExecutor getInstance() {
        if (instance == null) {
            instance = new JobExecutor();
        }
        return instance;
    }

    @Override
    public void execute(Runnable runnable) {
        threadPoolExecutor.execute(runnable);
    }
}

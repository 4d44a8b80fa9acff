// Stand-in for the Kwai game SDK's ThreadUtil, which no registry serves.
// A shared pool of background threads.
package com.kwai.common.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtil {
    /**
     * Threads are made as needed, reused, and are daemons so they never keep the process alive.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "kwai-worker");
        thread.setDaemon(true);
        return thread;
    });

    public static void execute(Runnable runnable) {
        POOL.execute(runnable);
    }
}

/*
 * Hands background work to one static pool; runOnPool queues the task and returns at once.
 */
package com.torsavo.cnchannel.base.net;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background pool shared by the channel code. Its threads are daemons, so waiting work
 * (such as a consume retry sleeping between attempts) never keeps the process alive.
 */
public class Async {
    /**
     * A cached pool starts a thread whenever none is idle and reuses idle ones, so queued tasks
     * never wait for a free thread.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "cnchannel-async");
        thread.setDaemon(true);
        return thread;
    });

    public static void runOnPool(Runnable runnable) {
        POOL.execute(runnable);
    }
}

/*
 * Provides a handler bound to the main looper for posting UI work, and one shared cached thread
 * pool for background tasks. execute and runOnBackground both hand the runnable to that same pool.
 */
package com.smart.system.commonlib;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The main-thread handler and one shared pool for background work.
 */
public class ThreadUtils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            // Threads are numbered from 1 in creation order, e.g. the first is "commonlib-bg-1".
            Thread t = new Thread(r, "commonlib-bg-" + count.incrementAndGet());
            // Daemon threads do not keep the process's JVM from exiting while background work is
            // still pending.
            t.setDaemon(true);
            return t;
        }
    });

    public static Handler getMainHandler() {
        return MAIN_HANDLER;
    }

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    public static void runOnBackground(Runnable runnable) {
        execute(runnable);
    }
}

/*
 * Runs the ad layer's background work on one shared cached thread pool. submit wraps each
 * NamedTask so that anything it throws is caught and logged with the task's name. Workers are
 * daemon threads named "jj-ad-task"; NamedTask renames them while a task runs.
 */
package task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import log.AdLogger;

/**
 * The ad layer's background executor: daemon workers, so a slow upload does not hold up the
 * config request.
 */
public class TaskExecutor {

    private static volatile TaskExecutor instance;
    /**
     * The cached pool starts threads as needed and reuses idle ones; as daemons, they do not keep
     * the JVM alive.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "jj-ad-task");
        t.setDaemon(true);
        return t;
    });

    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }

    public Future<?> submit(final NamedTask task) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                // Throwable is caught here, so the returned Future completes normally even when
                // the task failed; failures show only in the error log.
                try {
                    task.run();
                } catch (Throwable t) {
                    AdLogger.e("TaskExecutor", "task " + task.getName() + " failed: " + t);
                }
            }
        });
    }
}

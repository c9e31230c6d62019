package com.smart.system.commonlib;

/**
 * Runs a function on a background thread and hands its result to a callback on the main thread.
 */
public class TaskExecutor {

    public static <T, R> void execute(final T value, final Function<T, R> function, final Callback2<R> callback) {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                R result = function.apply(value);
                Callback2.call(ThreadUtils.getMainHandler(), callback, result);
            }
        });
    }
}

package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Runs tasks on the SDK's worker thread or on the main thread.
 */
public final class TaskExecutor {
    private static TaskExecutor instance;
    /**
     * Looper.getMainLooper works from any thread, so the first getInstance may come from any
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Handler workerHandler;

    private TaskExecutor() {
        // One worker thread per instance, and this class never quits it, so worker tasks run one
        // at a time in posting order.
        HandlerThread thread = new HandlerThread(TaskExecutor.class.getName());
        thread.start();
        this.workerHandler = new Handler(thread.getLooper());
    }

    /**
     * synchronized so two first callers cannot start two worker threads.
     */
    public static synchronized TaskExecutor getInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    /** The main-thread handler. */
    public static Handler getHandler() {
        return getInstance().mainHandler;
    }

    /** Runs the task on the worker thread. */
    public static void execute(Runnable task) {
        getInstance().workerHandler.post(task);
    }

    /** Runs the task on the worker thread after the delay. */
    public static void schedule(Runnable task, long delayMillis) {
        getInstance().workerHandler.postDelayed(task, delayMillis);
    }

    /** Runs the task on the main thread. */
    public static void post(Runnable task) {
        getHandler().post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        getHandler().postDelayed(task, delayMillis);
    }

    /** Runs the task on the calling thread. */
    public static void executeSync(Runnable task) {
        // Exceptions from a plain Runnable reach the caller; a Task catches its own.
        task.run();
    }

    /** args: the task and its period in milliseconds; it runs on the main thread every period. */
    public static Object schedulePeriodic(Object[] args, int keyA, int keyB, int seed) {
        final Runnable task = (Runnable) args[0];
        // args[1] must be a Long; an Integer there fails the cast.
        final long period = (Long) args[1];
        postDelayed(new Runnable() {
            @Override
            public void run() {
                task.run();
                // The next delay counts from the end of each run, so a 1000 ms period with a 5 ms
                // run gives runs 1005 ms apart.
                postDelayed(this, period);
            }
        }, period);
        return null;
    }
}

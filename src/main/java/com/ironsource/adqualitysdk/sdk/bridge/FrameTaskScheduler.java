/*
 * Singleton that drives per-frame ticks to registered listeners. start() queues a StartupTask,
 * which installs activity callbacks: a resume requests the frame loop and a pause queues a stop
 * task. addTask and tickTask add and remove listeners on the task executor. postFrameTask starts a
 * FrameTask only when the loop is idle and listeners exist, and that task re-posts itself each
 * frame while scheduled is true. Package tasks reach the fields through the static accessors, and
 * dispatch hands out the main-thread handler, the frame-callback setter and the stop task.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Choreographer;
import android.view.KeyEvent;

import java.util.HashMap;

public final class FrameTaskScheduler {
    /**
     * manipulate and getCustomUrl are counters that stay in 0..127, because every update has the
     * form (x + k) % 128 starting from 0 or 1.
     */
    private static char cache = 0;
    static int getCustomUrl;
    private static char[] getRedirectUrl;
    static int manipulate = 1;
    private static FrameTaskScheduler instance;
    /**
     * Created lazily by FrameTask and reused for every frame; setting it to null through dispatch
     * forces a new one.
     */
    Choreographer.FrameCallback frameCallback;
    /**
     * Set once by StartupTask; its non-null value is what keeps later start() calls from
     * registering a second listener.
     */
    ActivityCallbacks lifecycleListener;
    /**
     * Built with the main looper, so every tick task posted to it runs on the main thread.
     */
    private Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    /**
     * True while the frame loop runs; FrameTask keeps re-posting itself only while this stays
     * true.
     */
    boolean scheduled;
    /**
     * Maps each listener to its tick task; adding a listener already present replaces its task, so
     * it still ticks once per frame.
     */
    HashMap<FrameTickListener, Task> tasks = new HashMap<>();

    static {
        // Runs when the class loads, before any instance exists, so the key table is ready first.
        initKeys();
        KeyEvent.keyCodeFromString("");
        SystemClock.uptimeMillis();
        int i = manipulate + 47;
        getCustomUrl = i % 128;
        int i2 = i % 2;
    }

    private FrameTaskScheduler() {
    }

    /**
     * Each call queues a StartupTask; only the first one to run installs the listener, and later
     * ones do nothing.
     */
    public final synchronized void start() {
        TaskExecutor.execute(new StartupTask(this));
        int i = getCustomUrl + 83;
        manipulate = i % 128;
        int i2 = i % 2;
    }

    /**
     * Removes the listener on the executor rather than at once, so it may still tick in a frame
     * already posted; removing an absent listener changes nothing.
     */
    public final void tickTask(FrameTickListener tickListener) {
        TaskExecutor.execute(new Task() {
            @Override
            public final void perform() {
                FrameTaskScheduler.getTasks(FrameTaskScheduler.this).remove(tickListener);
            }
        });
        int i = manipulate + 37;
        getCustomUrl = i % 128;
        int i2 = i % 2;
    }

    public final void addTask(FrameTickListener tickListener) {
        // Queued on the executor like removal, so adds and removes are applied in the order the
        // executor runs them.
        TaskExecutor.execute(new AddTask(this, tickListener));
        int i = manipulate + 53;
        getCustomUrl = i % 128;
        int i2 = i % 2;
    }

    final HashMap<FrameTickListener, Task> copyTasks() {
        // Shallow copy: the map is new, but the listeners and tasks in it are shared with the live
        // map.
        HashMap<FrameTickListener, Task> hashMap = new HashMap<>(this.tasks);
        int i = manipulate + 25;
        getCustomUrl = i % 128;
        int i2 = i % 2;
        return hashMap;
    }

    /**
     * Starts the loop only when it isn't running and at least one listener exists. With an empty
     * map it returns and scheduled stays false, so a later add or resume tries again.
     */
    final void postFrameTask() {
        if (!this.scheduled) {
            int i = getCustomUrl + 35;
            manipulate = i % 128;
            if (i % 2 != 0) {
                if (copyTasks().isEmpty()) {
                    return;
                }
            } else {
                boolean empty = copyTasks().isEmpty();
                try {
                    int i2 = 52 / 0;
                } catch (Throwable e) {
                    throw e;
                }
                if (empty) {
                    return;
                }
            }
            // Set before FrameTask is queued, so a second request in between sees the loop as
            // running and starts no duplicate.
            this.scheduled = true;
            TaskExecutor.execute(new FrameTask(this));
            int i3 = getCustomUrl + 9;
            manipulate = i3 % 128;
            int i4 = i3 % 2;
        }
    }

    /**
     * This and the other static accessors let the package's task classes read and write this
     * scheduler's fields.
     */
    static Choreographer.FrameCallback getFrameCallback(FrameTaskScheduler scheduler) {
        int i = manipulate + 93;
        int i1 = getCustomUrl = i % 128;
        int i2 = i % 2;
        Choreographer.FrameCallback callback = scheduler.frameCallback;
        int i3 = i1 + 117;
        manipulate = i3 % 128;
        int i4 = i3 % 2;
        return callback;
    }

    static boolean isScheduled(FrameTaskScheduler scheduler) {
        int i = getCustomUrl + 93;
        manipulate = i % 128;
        boolean even = i % 2 == 0;
        boolean value = scheduler.scheduled;
        if (!even) {
            return value;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    static boolean updateScheduled(FrameTaskScheduler scheduler) {
        int counter = manipulate;
        int i = counter + 5;
        getCustomUrl = i % 128;
        int i1 = i % 2;
        boolean z = false;
        if (i1 != 0) {
            scheduler.scheduled = true;
            z = true;
        } else {
            scheduler.scheduled = false;
        }
        int i2 = counter + 33;
        getCustomUrl = i2 % 128;
        if (i2 % 2 == 0) {
            return z;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    static HashMap<FrameTickListener, Task> copyTasksOf(FrameTaskScheduler scheduler) {
        int i = manipulate + 47;
        getCustomUrl = i % 128;
        if (i % 2 == 0) {
            return scheduler.copyTasks();
        }
        scheduler.copyTasks();
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns the live map rather than a copy, so AddTask and the removal task change the
     * scheduler's state directly.
     */
    static HashMap getTasks(FrameTaskScheduler scheduler) {
        int counter = manipulate;
        int i = counter + 85;
        getCustomUrl = i % 128;
        int i1 = i % 2;
        HashMap<FrameTickListener, Task> tasks = scheduler.tasks;
        int i2 = counter + 71;
        getCustomUrl = i2 % 128;
        int i3 = i2 % 2;
        return tasks;
    }

    // Runs the scheduler's own task on the task executor.
    private static Object executeSchedulerTask(Object[] objArr) {
        FrameTaskScheduler scheduler = (FrameTaskScheduler) objArr[0];
        // Queues a StopFramesTask for the scheduler on the task executor; this is the default
        // branch of dispatch.
        TaskExecutor.execute(new StopFramesTask(scheduler));
        int i = manipulate + 3;
        getCustomUrl = i % 128;
        if (i % 2 == 0) {
            return null;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Shared entry used by AddTask, ResumeTask and StartFramesTask; it is a no-op while the loop
     * runs or no listener is registered.
     */
    static void requestFrameTask(FrameTaskScheduler scheduler) {
        int i = getCustomUrl + 125;
        manipulate = i % 128;
        int i1 = i % 2;
        scheduler.postFrameTask();
        int i2 = getCustomUrl + 77;
        manipulate = i2 % 128;
        int i3 = i2 % 2;
    }

    static ActivityCallbacks setLifecycleListener(FrameTaskScheduler scheduler, ActivityCallbacks listener) {
        int counter = manipulate;
        int i = counter + 9;
        getCustomUrl = i % 128;
        int i1 = i % 2;
        scheduler.lifecycleListener = listener;
        int i2 = counter + 5;
        getCustomUrl = i2 % 128;
        if (i2 % 2 == 0) {
            return listener;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    static void runSchedulerTask(FrameTaskScheduler scheduler) {
        try {
            int i = getCustomUrl + 13;
            manipulate = i % 128;
            if (i % 2 != 0) {
                // The fourth argument is the scheduler's identity hash, looked up reflectively;
                // dispatch selects only from the first two integers, so this value doesn't affect
                // the branch.
                dispatch(new Object[]{scheduler}, -1546083351, 1546083351,
                        ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                                .invoke(null, scheduler)).intValue());
                return;
            }
            dispatch(new Object[]{scheduler}, -1546083351, 1546083351,
                    ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                            .invoke(null, scheduler)).intValue());
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable undeclared) {
            // Any throwable, checked or not, leaves unchanged through rethrow's unchecked generic
            // cast.
            throw rethrow(undeclared);
        }
    }

    static ActivityCallbacks getLifecycleListener(FrameTaskScheduler scheduler) {
        int i = manipulate + 1;
        int i1 = getCustomUrl = i % 128;
        int i2 = i % 2;
        ActivityCallbacks listener = scheduler.lifecycleListener;
        int i3 = i1 + 69;
        manipulate = i3 % 128;
        if (i3 % 2 != 0) {
            return listener;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    private static Object setFrameCallback(Object[] objArr) {
        FrameTaskScheduler scheduler = (FrameTaskScheduler) objArr[0];
        Choreographer.FrameCallback callback = (Choreographer.FrameCallback) objArr[1];
        int i = getCustomUrl + 115;
        manipulate = i % 128;
        boolean even = i % 2 == 0;
        // Passing null here clears the callback, which is how FrameTask ends the loop.
        scheduler.frameCallback = callback;
        if (!even) {
            return callback;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    static void initKeys() {
        cache = '\u8ec8';
        getRedirectUrl = new char[]{'\ubb1b', '\ubb32', '\ubb25', '\ubb04', '\ubb2d', '\ubb39', '\ubb23', '\ubb3a',
                '\ubb24', '\ubb34', '\ubb1a', '\ubb12', '\ubb38', '\ubb36', '\ubb11', '\ubb14', '\ubb21', '\ubb3b',
                '\ubb16', '\ubb17', '\ubb13', '\ubb3e', '\ubb35', '\ubb10', '\ubb15'};
    }

    /**
     * The class lock is held for the whole check-and-create, so concurrent first calls still yield
     * a single instance.
     */
    public static synchronized FrameTaskScheduler getInstance() {
        FrameTaskScheduler frameTaskScheduler;
        synchronized (FrameTaskScheduler.class) {
            int i = manipulate + 71;
            getCustomUrl = i % 128;
            int i2 = i % 2;
            if (instance == null) {
                instance = new FrameTaskScheduler();
                int i3 = getCustomUrl + 73;
                manipulate = i3 % 128;
            }
            frameTaskScheduler = instance;
        }
        return frameTaskScheduler;
    }

    // Selects a helper from the two key arguments: 1 stores a frame callback, 2 returns the main-thread handler.
    public static Object dispatch(Object[] objArr, int i, int i2, int i3) {
        int inverted = ~i2;
        // The selector depends only on the first two integer arguments; any value other than 1 or
        // 2 queues a StopFramesTask.
        int selector = i * 1649 + i2 * 825 + (i | inverted) * -824 + (i2 | i) * -1648 + (~i | inverted) * 824;
        Object result;
        if (selector != 1) {
            if (selector != 2) {
                result = executeSchedulerTask(objArr);
            } else {
                // Callers cast this result to Handler and post to it.
                FrameTaskScheduler scheduler = (FrameTaskScheduler) objArr[0];
                int i4 = getCustomUrl + 33;
                int i5 = manipulate = i4 % 128;
                int i6 = i4 % 2;
                result = scheduler.mainThreadHandler;
                int i7 = i5 + 71;
                getCustomUrl = i7 % 128;
                int i8 = i7 % 2;
            }
        } else {
            result = setFrameCallback(objArr);
        }
        return result;
    }

    /**
     * Throws its argument without wrapping; the declared return type only lets callers write
     * "throw rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

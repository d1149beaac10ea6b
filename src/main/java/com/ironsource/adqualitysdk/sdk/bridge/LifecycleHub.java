/*
 * A lazily created singleton that registers itself once with the Application as its activity
 * lifecycle callback. It passes each of the seven lifecycle events on to its registered callbacks
 * in the order they registered. A callback may register or unregister at any time, even during a
 * dispatch. The copy-on-write list lets the running loop go on over the list as it was when the
 * loop began.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Registers once with the Application and forwards each activity lifecycle event to every
 * registered callback.
 */
public final class LifecycleHub implements Application.ActivityLifecycleCallbacks {
    private static LifecycleHub instance;
    /**
     * Iterating needs no lock. A change made during a dispatch takes effect from the next event.
     */
    private final List<Application.ActivityLifecycleCallbacks> callbacks = new CopyOnWriteArrayList<>();
    private Application application;

    private LifecycleHub() {
    }

    /**
     * Synchronized, so two threads making the first call at once cannot create two hubs.
     */
    public static synchronized LifecycleHub getInstance() {
        if (instance == null) {
            instance = new LifecycleHub();
        }
        return instance;
    }

    /** Registers with the application once; later calls do nothing. */
    public final synchronized void start(Application app) {
        // The first Application passed in wins. A later call, even with another Application, is
        // ignored, so the hub is registered only once and each event comes through once.
        if (this.application == null) {
            this.application = app;
            app.registerActivityLifecycleCallbacks(this);
        }
    }

    public final void register(Application.ActivityLifecycleCallbacks callback) {
        // Null, and a callback already in the list, are ignored. A callback can be added before
        // start, but it gets no events until start has run.
        if (callback != null && !this.callbacks.contains(callback)) {
            this.callbacks.add(callback);
        }
    }

    public final void unregister(Application.ActivityLifecycleCallbacks callback) {
        // Removing a callback that is not in the list does nothing.
        this.callbacks.remove(callback);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        for (Application.ActivityLifecycleCallbacks callback : this.callbacks) {
            callback.onActivityCreated(activity, bundle);
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        for (Application.ActivityLifecycleCallbacks callback : this.callbacks) {
            callback.onActivityStarted(activity);
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        for (Application.ActivityLifecycleCallbacks callback : this.callbacks) {
            callback.onActivityResumed(activity);
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        for (Application.ActivityLifecycleCallbacks callback : this.callbacks) {
            callback.onActivityPaused(activity);
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        for (Application.ActivityLifecycleCallbacks callback : this.callbacks) {
            callback.onActivityStopped(activity);
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        for (Application.ActivityLifecycleCallbacks callback : this.callbacks) {
            callback.onActivitySaveInstanceState(activity, bundle);
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        for (Application.ActivityLifecycleCallbacks callback : this.callbacks) {
            callback.onActivityDestroyed(activity);
        }
    }
}

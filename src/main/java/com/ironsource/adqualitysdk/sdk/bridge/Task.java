package com.ironsource.adqualitysdk.sdk.bridge;

import android.util.Log;

/**
 * Unit of work for {@link TaskExecutor}: {@link #run()} calls {@link #perform()} and hands anything
 * it throws to {@link #onError(Throwable)}.
 */
public abstract class Task implements Runnable {

    public abstract void perform() throws Exception;

    @Override
    public final void run() {
        try {
            perform();
        } catch (Throwable error) {
            // Throwable is caught, Errors included, so a failure in perform reaches onError
            // instead of the thread.
            onError(error);
        }
    }

    /**
     * Override this to react to failures; by default it only logs, with the class name as the tag.
     */
    public void onError(Throwable error) {
        Log.e(getClass().getName(), String.valueOf(error), error);
    }
}

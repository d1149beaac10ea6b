package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Base of the listener hooks: holds the app's own listener that a hook passes each call on to.
 */
public abstract class ListenerWrapper<T> {
    private final T listener;

    /**
     * Fixed at construction. Null is allowed and kept as given.
     */
    protected ListenerWrapper(T listener) {
        this.listener = listener;
    }

    /** The app's own listener, or null when the view had none. */
    public final T getListener() {
        return this.listener;
    }
}

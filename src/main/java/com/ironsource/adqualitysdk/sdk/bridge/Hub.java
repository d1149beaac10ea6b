package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Holds the shared reflective helpers: the object graph scanner and the member lookup.
 */
public final class Hub {
    private static final Hub INSTANCE = new Hub();

    private Hub() {
    }

    public static Hub getInstance() {
        return INSTANCE;
    }
}

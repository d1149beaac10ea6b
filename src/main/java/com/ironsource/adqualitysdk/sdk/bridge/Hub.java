package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Holds the shared reflective helpers: the object graph scanner and the member lookup.
 */
public final class Hub {
    private static final Hub INSTANCE = new Hub();

    private ReflectiveScanner scanner;
    /**
     * Created eagerly with the hub, so reflection() needs no lock.
     */
    private final MethodFinder reflection = new MethodFinder();

    private Hub() {
    }

    public static Hub getInstance() {
        return INSTANCE;
    }

    /**
     * The scanner is built on first use; synchronized so concurrent first calls share a single
     * instance.
     */
    public final synchronized ReflectiveScanner getScanner() {
        if (this.scanner == null) {
            this.scanner = new ReflectiveScanner();
        }
        return this.scanner;
    }

    public final MethodFinder reflection() {
        return this.reflection;
    }
}

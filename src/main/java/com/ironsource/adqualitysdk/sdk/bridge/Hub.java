package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Holds the shared reflective helpers: the object graph scanner and the member lookup.
 */
public final class Hub {
    private static final Hub INSTANCE = new Hub();

    private final ReflectiveScanner scanner = new ReflectiveScanner();
    private final MethodFinder reflection = new MethodFinder();

    private Hub() {
    }

    public static Hub getInstance() {
        return INSTANCE;
    }

    public final ReflectiveScanner getScanner() {
        return this.scanner;
    }

    public final MethodFinder reflection() {
        return this.reflection;
    }
}

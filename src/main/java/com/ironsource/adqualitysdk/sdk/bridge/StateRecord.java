package com.ironsource.adqualitysdk.sdk.bridge;

/** A state that a script sets on a report or a session by its number; it reads back as that number. */
public final class StateRecord {

    private final int value;

    private StateRecord(int value) {
        this.value = value;
    }

    /**
     * Makes a new record on every call, so two records of one value are different objects; compare
     * them by getValue.
     */
    public static StateRecord fromValue(int value) {
        return new StateRecord(value);
    }

    public final Integer getValue() {
        return value;
    }
}

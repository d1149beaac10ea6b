package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * The member modifiers a reflective lookup asks for: {@code flags} that a member must have,
 * {@code indexMask} that it must not have, and whether superclasses are searched
 * ({@code optionEnabled}, up to {@code optionValue} levels; -1 for all).
 */
public abstract class BaseConfig {
    int flags;
    int indexMask;
    boolean optionEnabled;
    int optionValue;

    protected void reset() {
        this.flags = 0;
        this.indexMask = 0;
        this.optionEnabled = false;
        this.optionValue = -1;
    }

    /** Base of the config builders. */
    public abstract static class BaseBuilder {
    }
}

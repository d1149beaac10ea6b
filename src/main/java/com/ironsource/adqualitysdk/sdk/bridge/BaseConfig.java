package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * The member modifiers a reflective lookup asks for: {@code requiredModifiers} that a member must have,
 * {@code excludedModifiers} that it must not have, and whether superclasses are searched
 * ({@code searchSuperclasses}, up to {@code superclassDepth} levels; -1 for all).
 */
public abstract class BaseConfig {
    int requiredModifiers;
    int excludedModifiers;
    boolean searchSuperclasses;
    int superclassDepth;

    /**
     * Back to defaults: no required or excluded modifiers, no superclass search, and a depth of
     * -1, meaning all levels.
     */
    protected void reset() {
        this.requiredModifiers = 0;
        this.excludedModifiers = 0;
        this.searchSuperclasses = false;
        this.superclassDepth = -1;
    }

    /** Base of the config builders. */
    public abstract static class BaseBuilder {
    }
}

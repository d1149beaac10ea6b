package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * One run of a scan: its config, the objects already walked, the values already matched, the
 * matched nodes and the way to the current node. A scan stops at its first match unless
 * {@link #collectAll()} made it collect every match.
 */
public final class ScanContext<T> {
    /**
     * Never null in practice only if the caller passes a config; the accessor returns it as given.
     */
    private final ScanConfig config;
    /**
     * Keyed by identity, so two equal but distinct objects are both walked, and one object reached
     * twice is walked once, which also ends cycles.
     */
    private final Set<Object> visited = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
    /**
     * Keeps first-match order and holds equal values once.
     */
    private final Set<Object> matchedValues = new LinkedHashSet<>();
    private final List<Item<T>> results = new ArrayList<>();
    private final ScanState state = new ScanState();
    /**
     * False until collectAll() is called; nothing sets it back.
     */
    private boolean collecting;

    public ScanContext(ScanConfig config) {
        this.config = config;
    }

    /** Makes the scan collect every match instead of stopping at the first. */
    final void collectAll() {
        this.collecting = true;
    }

    final boolean collectsAll() {
        return this.collecting;
    }

    final ScanConfig config() {
        return this.config;
    }

    final Set<Object> visited() {
        return this.visited;
    }

    /** The values matched so far. */
    final Set<Object> matchedValues() {
        return this.matchedValues;
    }

    final void push(Item<T> item) {
        this.results.add(item);
    }

    final void addMatchedValue(Object value) {
        this.matchedValues.add(value);
    }

    final List<Item<T>> results() {
        return this.results;
    }

    final ScanState state() {
        return this.state;
    }
}

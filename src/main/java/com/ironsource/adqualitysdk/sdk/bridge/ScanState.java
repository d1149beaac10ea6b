package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The way from the root of a scan to the node being checked: field paths, one per step into the
 * element of a collection or map. Kept after a hit, it lets the next scan of the same class go
 * straight there.
 */
public final class ScanState {
    /**
     * Holds the root path from construction, so the last list is always the path being extended.
     */
    private final List<List<Field>> paths = new ArrayList<>();

    ScanState() {
        this.paths.add(new ArrayList<Field>());
    }

    final List<List<Field>> paths() {
        return this.paths;
    }

    /** Steps into an element: a new field path starts. */
    final void enter() {
        this.paths.add(new ArrayList<Field>());
    }

    /**
     * Must pair with enter(). Exiting the root path leaves the list empty, and the next
     * enterField() then fails.
     */
    final void exit() {
        this.paths.remove(this.paths.size() - 1);
    }

    final void enterField(Field field) {
        this.paths.get(this.paths.size() - 1).add(field);
    }

    final void exitField(Field field) {
        List<Field> path = this.paths.get(this.paths.size() - 1);
        // Removes the last field whatever the argument is, so enterField and exitField calls must
        // nest like a stack.
        path.remove(path.size() - 1);
    }
}

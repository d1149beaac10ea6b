package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * Wall and uptime clocks, and the list merge WebViewHandler uses.
 */
public final class Clock {

    private Clock() {
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    /**
     * Uptime stops during deep sleep and is not affected by wall-clock changes, unlike now().
     */
    public static long uptime() {
        return SystemClock.uptimeMillis();
    }

    // Both lists in one new list, each instance once; a null list adds nothing.
    public static <T> List<T> merge(List<T> first, List<T> second) {
        List<T> merged = new ArrayList<>();
        // This set compares by identity, so two equal but distinct objects are both kept and only
        // a repeated reference is dropped.
        Set<T> seen = Collections.newSetFromMap(new IdentityHashMap<T, Boolean>());
        // Items from first come before items from second, each in the order it first appears.
        // Duplicates within one list are dropped too.
        for (List<T> list : Arrays.asList(first, second)) {
            if (list != null) {
                for (T item : list) {
                    if (seen.add(item)) {
                        merged.add(item);
                    }
                }
            }
        }
        return merged;
    }
}

package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

/**
 * Wall and uptime clocks, and the list merge WebViewHandler uses.
 */
public final class Clock {

    private Clock() {
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static long uptime() {
        return SystemClock.uptimeMillis();
    }

    // Both lists in one new list; a null list adds nothing.
    public static <T> List<T> merge(List<T> first, List<T> second) {
        List<T> merged = new ArrayList<>();
        if (first != null) {
            merged.addAll(first);
        }
        if (second != null) {
            merged.addAll(second);
        }
        return merged;
    }
}

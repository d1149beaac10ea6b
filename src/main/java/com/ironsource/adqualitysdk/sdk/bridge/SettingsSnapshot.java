package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings in force and the wall-clock and uptime moment they arrived. The settings values are read
 * from the settings JSON under hidden keys; until they are given, they keep their defaults.
 */
public final class SettingsSnapshot {
    /**
     * Set once here and never changed, so both moments always describe the same arrival.
     */
    private final long wallClock;
    private final long uptime;
    /**
     * Starts as an empty list rather than null, so callers can iterate it before any keys are
     * given.
     */
    private List<String> keys = new ArrayList<>();
    private String token;
    private String sessionId;
    private int timestamp;
    private int threshold;
    private int maxEvents;
    /**
     * 0 means no reference time yet; dispatch case 1 returns it boxed as a Long.
     */
    private long referenceTime;

    SettingsSnapshot(long wallClock, long uptime) {
        this.wallClock = wallClock;
        this.uptime = uptime;
    }

    public final long wallClock() {
        return wallClock;
    }

    public final long uptime() {
        return uptime;
    }

    /**
     * Returns the held list itself, so a caller's change to it shows in this snapshot.
     */
    public final List<String> getKeys() {
        return keys;
    }

    public final String getToken() {
        return token;
    }

    public final String getSessionId() {
        return sessionId;
    }

    public final int getTimestamp() {
        return timestamp;
    }

    public final int getThreshold() {
        return threshold;
    }

    public final int getMaxEvents() {
        return maxEvents;
    }

    // 0: the keys (getKeys), 1: the reference time (0 while there is none).
    public static Object dispatch(Object[] args, int first, int second, int seed) {
        SettingsSnapshot snapshot = (SettingsSnapshot) args[0];
        // Only the sum of first and second picks the case: for example 3 and -2 give 1, the
        // reference time. Any other sum gives the keys, and seed is not read.
        switch (first + second) {
            case 1:
                return snapshot.referenceTime;
            default:
                return snapshot.getKeys();
        }
    }
}

package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Told the name of each session event EventClient logs (session start and end).
 */
public interface AnalyticsLogger {
    /**
     * Receives only the event name, with no time or other data.
     */
    void onEvent(String name);
}

package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Field names of a queued event.
 */
public final class EventFields {
    /** When the event was made, in milliseconds. */
    public static final String TIMESTAMP = "timestamp";

    private EventFields() {
    }
}

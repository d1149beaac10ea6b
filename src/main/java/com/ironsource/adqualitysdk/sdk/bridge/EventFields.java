package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Field names of a queued event and of a send.
 */
public final class EventFields {
    /** When the event was made, in milliseconds. */
    public static final String TIMESTAMP = "timestamp";
    /** The event's name, on an event sent at once. */
    public static final String NAME = "name";
    /** The events of a send. */
    public static final String EVENTS = "events";
    /** The number of the session the send is made in. */
    public static final String SESSION = "session";
    /** The id of this install of the app. */
    public static final String INSTALL_ID = "installId";

    /**
     * The class holds only constants, and the private constructor keeps it from being made.
     */
    private EventFields() {
    }
}

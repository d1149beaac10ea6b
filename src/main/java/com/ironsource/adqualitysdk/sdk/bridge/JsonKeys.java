/*
 * String constants for the JSON keys of events and session records. Changing a value changes the
 * key in every JSON built with it, so JSON written under the old key would no longer match.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Keys of the JSON that the SDK's events and session records carry.
 */
public final class JsonKeys {
    public static final String URL = "url";
    public static final String STATE = "state";
    public static final String SESSION_ID = "sessionId";
    public static final String LABEL = "label";
    public static final String TAGS = "tags";
    public static final String PAYLOAD = "payload";
    public static final String FIRST = "first";
    public static final String SECOND = "second";
    public static final String THIRD = "third";
    public static final String FOURTH = "fourth";
    public static final String FIFTH = "fifth";
    public static final String PRIMARY_STATE = "primaryState";
    public static final String SECONDARY_STATE = "secondaryState";
    public static final String TIME = "time";
    public static final String SCRIPT = "script";
    public static final String INSTANCE_ID = "instanceId";

    /**
     * The private constructor keeps the class a holder of constants only.
     */
    private JsonKeys() {
    }
}

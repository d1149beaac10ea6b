package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Constants of the SDK's stored records.
 */
public final class SdkConstants {
    /** The key under which a queued event keeps the session it was made in. */
    public static final String SESSION_KEY = "session";

    /**
     * Holds constants only and is never instantiated.
     */
    private SdkConstants() {
    }
}

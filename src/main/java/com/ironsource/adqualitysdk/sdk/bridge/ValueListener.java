package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Receives a value that arrives later, such as a downloaded script.
 */
public interface ValueListener {
    /**
     * The value arrives as a string, such as the source text of a script.
     */
    void onResult(String value);
}

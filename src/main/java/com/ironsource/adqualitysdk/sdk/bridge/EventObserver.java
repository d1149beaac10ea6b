package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONArray;

/**
 * Hears each batch of queued events once the server has taken it.
 */
public interface EventObserver {
    /**
     * The batch holds the events in the order they were sent.
     */
    void onBatchSent(JSONArray batch);
}

package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

/**
 * Hears each event as EventClient queues it.
 */
public interface EventListener {
    /**
     * The event is the same JSON object that gets queued.
     */
    void onEventReceived(JSONObject event);
}

package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

/**
 * One event on its way into the queue: the event is handed to EventClient's queue, and once it is
 * stored the queue is looked at again, so that enough events start a send.
 */
final class PayloadCallback extends Task {
    private final EventClient eventClient;

    PayloadCallback(EventClient eventClient) {
        this.eventClient = eventClient;
    }

    final void enqueue(JSONObject event) {
        // Passes itself as the callback, so perform runs once the event is stored.
        this.eventClient.processEvent(event, this);
    }

    @Override
    public final void perform() {
        EventClient.dispatch(new Object[]{this.eventClient}, -1868366779, 1868366781,
                System.identityHashCode(this.eventClient));
    }
}

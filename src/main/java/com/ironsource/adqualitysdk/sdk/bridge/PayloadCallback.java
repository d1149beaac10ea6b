package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

/**
 * One event on its way into the queue: the event is handed to ClientConfig's queue, and once it is
 * stored the queue is looked at again, so that enough events start a send.
 */
final class PayloadCallback extends Task {
    private final ClientConfig clientConfig;

    PayloadCallback(ClientConfig clientConfig) {
        this.clientConfig = clientConfig;
    }

    final void enqueue(JSONObject event) {
        this.clientConfig.processEvent(event, this);
    }

    @Override
    public final void perform() {
        ClientConfig.dispatch(new Object[]{this.clientConfig}, -1868366779, 1868366781,
                System.identityHashCode(this.clientConfig));
    }
}

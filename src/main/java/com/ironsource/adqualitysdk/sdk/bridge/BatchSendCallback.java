package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * The outcome of sending a batch: once the server has taken it, its events leave the queue and the
 * observers hear of it; either way the next send may start.
 */
final class BatchSendCallback implements ResponseCallback {
    private final EventClient eventClient;
    private final JSONArray batch;
    private final List<ConfigEntry> entries;
    private final ResponseCallback callback;

    BatchSendCallback(EventClient eventClient, JSONArray batch, List<ConfigEntry> entries, ResponseCallback callback) {
        this.eventClient = eventClient;
        this.batch = batch;
        this.entries = entries;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Response response) {
        // Events leave the queue only on success. onError leaves them queued.
        for (ConfigEntry entry : this.entries) {
            this.eventClient.eventQueue.removePayload(entry.getStore());
        }
        List<EventObserver> observers;
        // The observers are copied under the client lock, so the callbacks below run outside it.
        synchronized (this.eventClient) {
            observers = new ArrayList<>(this.eventClient.observers);
        }
        for (EventObserver observer : observers) {
            observer.onBatchSent(this.batch);
        }
        // The sending flag is cleared before the caller's callback runs, on both paths.
        this.eventClient.setSending(false);
        if (this.callback != null) {
            this.callback.onResponse(response);
        }
    }

    @Override
    public final void onError(Response response, String error) {
        this.eventClient.setSending(false);
        if (this.callback != null) {
            this.callback.onError(response, error);
        }
    }
}

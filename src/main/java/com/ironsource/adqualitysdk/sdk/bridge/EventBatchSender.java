package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes a batch read back from the queue, drops the events the settings do not allow, sends the
 * rest, and once they are taken looks again for the next batch.
 */
final class EventBatchSender implements EventQueue.ItemsListener, ResponseCallback {
    private final EventClient eventClient;

    EventBatchSender(EventClient eventClient) {
        this.eventClient = eventClient;
    }

    @Override
    public final void onItems(List<QueuedEvent> items) {
        // Entries the settings do not allow are removed from the queue, so they are not read back
        // in the next batch.
        List<ConfigEntry> entries = new ArrayList<>();
        for (QueuedEvent item : items) {
            ConfigEntry entry = new ConfigEntry(item);
            // The selector and check sum to 7, which runs checkEventAllowed.
            if (((Boolean) EventClient.dispatch(new Object[]{this.eventClient, entry}, -617390541, 617390548,
                    System.identityHashCode(this.eventClient))).booleanValue()) {
                entries.add(entry);
            } else {
                this.eventClient.eventQueue.removePayload(item);
            }
        }
        if (entries.isEmpty()) {
            // The sending flag is cleared so that a later sendNextBatch can start again. Without
            // this, nothing more is sent.
            this.eventClient.setSending(false);
            return;
        }
        // The sum is 4, so the kept entries are sent with this object as their callback.
        EventClient.dispatch(new Object[]{this.eventClient, entries, this}, 1917034870, -1917034866,
                System.identityHashCode(this.eventClient));
    }

    @Override
    public final void onResponse(Response response) {
        // The sum is 2, so this reaches refreshSession, which counts the queue again without
        // forcing.
        EventClient.dispatch(new Object[]{this.eventClient}, -1868366779, 1868366781,
                System.identityHashCode(this.eventClient));
    }

    @Override
    public final void onError(Response response, String error) {
    }
}

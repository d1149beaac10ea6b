package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes a batch read back from the queue, drops the events the settings do not allow, sends the
 * rest, and once they are taken looks again for the next batch.
 */
final class SessionRefresh implements RemoteFetcher.ItemsListener, ResponseCallback {
    private final ClientConfig clientConfig;

    SessionRefresh(ClientConfig clientConfig) {
        this.clientConfig = clientConfig;
    }

    @Override
    public final void onItems(List<SettingsStore> items) {
        List<ConfigEntry> entries = new ArrayList<>();
        for (SettingsStore item : items) {
            ConfigEntry entry = new ConfigEntry(item);
            if (((Boolean) ClientConfig.dispatch(new Object[]{this.clientConfig, entry}, -617390541, 617390548,
                    System.identityHashCode(this.clientConfig))).booleanValue()) {
                entries.add(entry);
            } else {
                this.clientConfig.eventQueue.removePayload(item);
            }
        }
        if (entries.isEmpty()) {
            this.clientConfig.setPaused(false);
            return;
        }
        ClientConfig.dispatch(new Object[]{this.clientConfig, entries, this}, 1917034870, -1917034866,
                System.identityHashCode(this.clientConfig));
    }

    @Override
    public final void onResponse(Response response) {
        ClientConfig.dispatch(new Object[]{this.clientConfig}, -1868366779, 1868366781,
                System.identityHashCode(this.clientConfig));
    }

    @Override
    public final void onError(Response response, String error) {
    }
}

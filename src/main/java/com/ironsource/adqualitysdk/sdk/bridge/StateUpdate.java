package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Gets the number of queued events and starts a send when there are enough of them, or when the
 * send is forced and there is any.
 */
final class StateUpdate implements RemoteFetcher.ProgressListener {
    private final ClientConfig clientConfig;
    private final boolean force;

    StateUpdate(ClientConfig clientConfig, boolean force) {
        this.clientConfig = clientConfig;
        this.force = force;
    }

    @Override
    public final void onProgress(int count) {
        if (count > 0 && (this.force || ((Boolean) ClientConfig.dispatch(new Object[]{this.clientConfig, count},
                1340958725, -1340958722, System.identityHashCode(this.clientConfig))).booleanValue())) {
            this.clientConfig.startSession();
        }
    }
}

package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * The outcome of sending one event at once: a send that got through shows the connection works, so
 * the queued events are looked at again.
 */
final class PayloadCallback implements ResponseCallback {
    private final ClientConfig clientConfig;

    PayloadCallback(ClientConfig clientConfig) {
        this.clientConfig = clientConfig;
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

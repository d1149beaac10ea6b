package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Told by {@link ConnectivityReceiver} when the network state changes.
 */
public interface ConnectivityListener {
    /**
     * No state is passed, so a listener must ask the receiver itself whether it is connected.
     */
    void onConnectivityChanged();
}

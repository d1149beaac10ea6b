package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * The SDK's start-up configuration: how long start-up waits (ms) and whether it may use the network.
 */
public final class SdkConfig {
    private static SdkConfig instance;
    private long initTimeout;
    /**
     * The network is on and the timeout is 0 until set is called.
     */
    private boolean networkEnabled = true;

    /**
     * Synchronized so that concurrent first callers share one instance.
     */
    public static synchronized SdkConfig getInstance() {
        if (instance == null) {
            instance = new SdkConfig();
        }
        return instance;
    }

    // Set by the start, before the parts that read it are made.
    public final synchronized void set(long initTimeout, boolean networkEnabled) {
        this.initTimeout = initTimeout;
        this.networkEnabled = networkEnabled;
    }

    public final synchronized long getInitTimeout() {
        return initTimeout;
    }

    public final synchronized boolean isNetworkEnabled() {
        return networkEnabled;
    }
}

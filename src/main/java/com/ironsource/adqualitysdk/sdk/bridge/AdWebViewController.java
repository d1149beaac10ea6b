package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

// The SDK's core singleton: creates the SDK's parts, starts them and holds them.
public final class AdWebViewController {
    private static AdWebViewController instance;
    private Context context;
    private DeviceInfo deviceInfo;
    private EventReporter reporter;
    private SecureStorage storage;
    private boolean ready;
    private boolean stopped;

    private AdWebViewController() {
    }

    public static synchronized AdWebViewController getInstance() {
        if (instance == null) {
            instance = new AdWebViewController();
        }
        return instance;
    }

    public final synchronized boolean isReady() {
        return ready;
    }

    public final synchronized boolean isStopped() {
        return stopped;
    }

    public final void refresh() {
    }

    static SecureStorage access$4300(AdWebViewController controller) {
        return controller.storage;
    }

    static EventReporter access$4600(AdWebViewController controller) {
        return controller.reporter;
    }

    static Context access$4900(AdWebViewController controller) {
        return controller.context;
    }

    static DeviceInfo access$3000(AdWebViewController controller) {
        return controller.deviceInfo;
    }

    public static Object dispatch(Object[] args, int selector, int key, int seed) {
        return ((AdWebViewController) args[0]).context;
    }
}

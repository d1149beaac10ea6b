package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

/**
 * Hands the app leaving and coming back to ClientConfig's session handling.
 */
final class PeriodicCallback implements ActivityListener {
    private final ClientConfig clientConfig;

    PeriodicCallback(ClientConfig clientConfig) {
        this.clientConfig = clientConfig;
    }

    @Override
    public final void onActivityLeft(Activity activity) {
        this.clientConfig.onPause();
    }

    @Override
    public final void onActivityReturned(Activity activity) {
        this.clientConfig.onResume();
    }
}

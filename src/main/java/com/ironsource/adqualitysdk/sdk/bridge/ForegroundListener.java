package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

/**
 * Hands the app leaving and coming back to EventClient's session handling.
 */
final class ForegroundListener implements ActivityListener {
    private final EventClient eventClient;

    ForegroundListener(EventClient eventClient) {
        this.eventClient = eventClient;
    }

    /**
     * Each leave maps to exactly one onPause call, and each return to one onResume.
     */
    @Override
    public final void onActivityLeft(Activity activity) {
        this.eventClient.onPause();
    }

    @Override
    public final void onActivityReturned(Activity activity) {
        this.eventClient.onResume();
    }
}

package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

/**
 * Told when the app leaves the foreground and when it comes back.
 */
public interface ActivityListener {
    /**
     * Leaving and returning arrive as separate calls, each with its activity.
     */
    void onActivityLeft(Activity activity);

    void onActivityReturned(Activity activity);
}

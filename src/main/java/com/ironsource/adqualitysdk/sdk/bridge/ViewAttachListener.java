package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

/**
 * Told by {@link ViewTracker} of each window root view that appears or goes.
 */
public interface ViewAttachListener {
    void onViewAttached(View view);

    /**
     * Receives the root view that was removed, so a listener can drop what it keeps for it.
     */
    void onViewDetached(View view);
}

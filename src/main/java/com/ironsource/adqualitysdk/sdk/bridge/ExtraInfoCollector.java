package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

import org.json.JSONObject;

/**
 * The extra part of the device info that DeviceInfoBuilder adds. The JSON keys it would write
 * are hidden strings that are not in the tree, so it adds nothing.
 */
public final class ExtraInfoCollector {
    /**
     * Static-only holder; it is never instantiated.
     */
    private ExtraInfoCollector() {
    }

    /** The extra info object that DeviceInfoBuilder puts under its own key. */
    public static JSONObject collectInfo() {
        // Returns a new, empty object on each call.
        return new JSONObject();
    }

    /**
     * Leaves json unchanged.
     */
    public static void collect(Context context, JSONObject json) {
    }
}

package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import org.json.JSONObject;

/**
 * The screen area a touch must fall in to be kept, and the display part of the device info.
 */
public final class TouchBounds {
    private TouchBounds() {
    }

    /** The bounds of the device screen, in pixels. */
    public static Rect getBounds() {
        // Resources.getSystem() needs no context, and its metrics give the whole display in
        // pixels, which is what raw screen coordinates are measured against.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return new Rect(0, 0, metrics.widthPixels, metrics.heightPixels);
    }

    /** Whether the raw screen point lies on the screen. */
    public static boolean contains(int x, int y) {
        // The bounds are read again on every call, so a rotation is taken into account.
        // Rect.contains leaves out the right and bottom edges, so x equal to the width is off
        // screen.
        return getBounds().contains(x, y);
    }

    // The device-info parts below are what DeviceInfoBuilder calls here; the JSON keys they would
    // write are hidden, so they add nothing.

    public static void record(Context context, JSONObject json) {
    }

    public static void fill(JSONObject json) {
    }

    public static void snapshot(JSONObject json) {
    }

    public static void finish(JSONObject json) {
    }

    /** Dispatcher: {context, json, includeSnapshot} or {context, json}. */
    public static Object invoke(Object[] params, int key, int salt, int seed) {
        return null;
    }
}

package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Per-activity switches for touch capture: a transparent overlay over the content (on unless
 * switched off), or wrapping the touch listeners of the content's children (off unless switched on).
 */
public final class TouchCaptureModes {
    /**
     * Settings are keyed by activity class name, so all instances of one activity class share
     * them.
     */
    private static final TouchCaptureModes INSTANCE = new TouchCaptureModes();

    private final Map<String, Boolean> overlay = new HashMap<>();
    private final Map<String, Boolean> childScan = new HashMap<>();

    private TouchCaptureModes() {
    }

    public static TouchCaptureModes getInstance() {
        return INSTANCE;
    }

    public final synchronized void setOverlayEnabled(String activityClassName, boolean enabled) {
        this.overlay.put(activityClassName, enabled);
    }

    public final synchronized void setChildScanEnabled(String activityClassName, boolean enabled) {
        this.childScan.put(activityClassName, enabled);
    }

    public final synchronized boolean isOverlayEnabled(Activity activity) {
        Boolean enabled = activity != null ? this.overlay.get(activity.getClass().getName()) : null;
        // A missing entry or a null activity means the overlay is on.
        return enabled == null || enabled;
    }

    public final synchronized boolean isChildScanEnabled(Activity activity) {
        Boolean enabled = activity != null ? this.childScan.get(activity.getClass().getName()) : null;
        // A missing entry or a null activity means child scanning is off.
        return enabled != null && enabled;
    }
}

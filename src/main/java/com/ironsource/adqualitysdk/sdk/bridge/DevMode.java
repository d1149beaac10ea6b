package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * The development switch: when on, a script bridge resolves class names directly and the ad network
 * providers take their SDK as present. Nothing sets it, so it is off.
 */
public final class DevMode {

    /**
     * The field is private and never assigned in this class, so it stays false.
     */
    private static boolean enabled;

    private DevMode() {
    }

    public static boolean isEnabled() {
        return enabled;
    }
}

package com.ironsource.adqualitysdk.sdk;

// The public facade that an app calls.
public final class IronSourceAdQuality {
    private static final String SDK_VERSION = "1.0";

    private IronSourceAdQuality() {
    }

    public static String getSDKVersion() {
        return SDK_VERSION;
    }
}

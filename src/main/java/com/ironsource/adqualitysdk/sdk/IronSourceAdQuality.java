package com.ironsource.adqualitysdk.sdk;

import android.content.Context;

import com.ironsource.adqualitysdk.sdk.bridge.AdWebViewController;

// The public facade that an app calls.
public final class IronSourceAdQuality {
    private static final String SDK_VERSION = "1.0";

    private IronSourceAdQuality() {
    }

    public static String getSDKVersion() {
        return SDK_VERSION;
    }

    // The start: the app's key and init listener, and the values the SDK does not hold itself (the prefix of
    // the connector scripts' address and the names of the SDK's storage).
    public static void initialize(Context context, String appKey, String scriptPrefix, String storageName,
            String storageKey, ISAdQualityInitListener listener) throws Exception {
        AdWebViewController.getInstance().start(context, appKey, scriptPrefix, storageName, storageKey, true,
                listener);
    }

    public static void setAdListener(ISAdQualityAdListener listener) {
        AdWebViewController.getInstance().setAdListener(listener);
    }

    public static void destroy() throws Exception {
        AdWebViewController.getInstance().destroy();
    }
}

package com.ironsource.adqualitysdk.sdk;

import android.content.Context;

import com.ironsource.adqualitysdk.sdk.bridge.SdkCore;

// The public facade that an app calls.
public final class IronSourceAdQuality {
    /**
     * Returned as is by getSDKVersion; it is not passed to start.
     */
    private static final String SDK_VERSION = "1.0";

    /**
     * Private, since the class only holds static calls.
     */
    private IronSourceAdQuality() {
    }

    public static String getSDKVersion() {
        return SDK_VERSION;
    }

    // The start: the app's key and init listener, and the values the SDK does not hold itself (the address of
    // the remote settings, the prefix of the connector scripts' address, the names of the SDK's storage, how
    // long (ms) the start waits for the ad sources, and whether it may use the network).
    public static void initialize(Context context, String appKey, String settingsUrl, String scriptPrefix,
            String storageName, String storageKey, long initTimeout, boolean networkEnabled,
            ISAdQualityInitListener listener) throws Exception {
        // Every call goes through SdkCore.getInstance(). The fixed true is passed to start along
        // with the app's values.
        SdkCore.getInstance().start(context, appKey, settingsUrl, scriptPrefix, storageName, storageKey,
                initTimeout, networkEnabled, true, listener);
    }

    public static void setAdListener(ISAdQualityAdListener listener) {
        SdkCore.getInstance().setAdListener(listener);
    }

    public static void destroy() throws Exception {
        SdkCore.getInstance().destroy();
    }
}

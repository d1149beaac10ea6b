package com.ironsource.adqualitysdk.sdk.bridge;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;

import org.json.JSONObject;

// Hands the SDK's logged errors and its ad instances' events on as events.
public final class EventDispatcher {
    private ReportCallback listener;
    private ISAdQualityAdListener adListener;

    final synchronized void setListener(ReportCallback listener) {
        this.listener = listener;
    }

    final synchronized void setAdListener(ISAdQualityAdListener adListener) {
        this.adListener = adListener;
    }

    public final void reportError(String tag, String message, String logTag, String stack, JSONObject details,
            boolean eventFlag) {
    }

    // ErrorLogger's tagged log: (dispatcher, tag, message, logTag, extras).
    public static Object dispatch(Object[] args, int selector, int key, int seed) {
        EventDispatcher dispatcher = (EventDispatcher) args[0];
        dispatcher.reportError((String) args[1], (String) args[2], (String) args[3], (String) args[4], null, false);
        return null;
    }
}
